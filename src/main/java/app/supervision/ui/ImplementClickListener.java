/*
 * Records the implement checkbox choice on a group row of SupervisionDetailAdapter. On click it
 * writes "1" or "0" into the item at groupPosition, redraws the list, and passes the row's result
 * text, checked state and position to the adapter's listener.
 */
package app.supervision.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.binding.ExpandableChildItemBinding;

import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ImplementClickListener implements View.OnClickListener {
    public final SupervisionDetailAdapter adapter;
    public final int groupPosition;
    public final ExpandableChildItemBinding binding;

    public ImplementClickListener(SupervisionDetailAdapter supervisionDetailAdapter, int position, ExpandableChildItemBinding expandableChildItemBinding) {
        this.adapter = supervisionDetailAdapter;
        this.groupPosition = position;
        this.binding = expandableChildItemBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SupervisionDetailAdapter detailAdapter = this.adapter;
        int position = this.groupPosition;
        ExpandableChildItemBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(detailAdapter, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        ArrayList items = detailAdapter.items;
        SupervisionDetailDTOSChild child = (SupervisionDetailDTOSChild) items.get(position);
        CompoundButton checkBox = binding.checkBox;
        // By the time a click listener runs, a CompoundButton has already toggled itself, so
        // isChecked() is the new state.
        child.setImplementMark(checkBox.isChecked() ? "1" : "0");
        // Redraws every group so getGroupView relabels this checkbox as implemented or not.
        detailAdapter.notifyDataSetChanged();
        // Sends the result text shown on the group row, not text from the child's edit field.
        detailAdapter.listener.invoke(binding.achieveResultsText.getText().toString(), Boolean.valueOf(checkBox.isChecked()), Integer.valueOf(position));
    }
}
