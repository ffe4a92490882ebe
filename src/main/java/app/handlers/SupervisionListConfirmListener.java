/*
 * Marks every child item in a group as implemented when the button is clicked. It ticks the page
 * checkbox and sets each child's implement mark to "1". It then gives the same list to the
 * adapter, redraws the list and lets the activity recompute its progress from the changed items.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.ui.SupervisionListActivity;

import app.binding.ExpandableListPageBinding;
import app.supervision.ui.SupervisionDetailAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class SupervisionListConfirmListener implements View.OnClickListener {
    public final ExpandableListPageBinding binding;
    public final Serializable children;
    public final SupervisionDetailAdapter adapter;
    public final SupervisionListActivity activity;

    public SupervisionListConfirmListener(ExpandableListPageBinding binding, Serializable children, SupervisionDetailAdapter adapter, SupervisionListActivity activity) {
        this.binding = binding;
        this.children = children;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int tab = SupervisionListActivity.DEFAULT_TAB;
        ExpandableListPageBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Serializable children = this.children;
        Intrinsics.checkNotNullParameter(children, "$it");
        SupervisionDetailAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "$myAdapter");
        SupervisionListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        binding.checkBox.setChecked(true);
        // The captured value must be an ArrayList of SupervisionDetailDTOSChild, or the casts
        // throw ClassCastException. With an empty list the checkbox is still ticked and progress
        // is updated from no items.
        ArrayList items = (ArrayList) children;
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            ((SupervisionDetailDTOSChild) iterator.next()).setImplementMark("1");
        }

        // The adapter receives the same list object that was just changed, and
        // notifyDataSetChanged is needed for the new marks to be drawn.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        // Progress is recomputed only after every mark has been set, so it reflects the fully
        // marked list.
        activity.updateProgress(items);
    }
}
