/*
 * Backs an expandable list in which each item in items is one group with exactly one child. The
 * group row shows the item's number, its task concrete text, an implement checkbox and the saved
 * result. The child row is an edit field for the result with a length counter.
 * ImplementClickListener and ResultTextWatcher write changes into the shared items list and report
 * them through listener. Ids are plain positions.
 */
package app.supervision.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding.ExpandableChildItemBinding;
import app.binding.SupervisionChildItemBinding;
import app.coroutine.DetailChangeListener;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.MipmapRes;
import app.resources.StringRes;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SupervisionDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Called by both helper classes with (result text, implement checked, group position).
     */
    public final Function3 listener;
    /**
     * One SupervisionDetailDTOSChild per group, indexed by groupPosition. The helper classes read
     * and mutate it directly.
     */
    public ArrayList items;

    public SupervisionDetailAdapter(ArrayList arrayList, DetailChangeListener detailChangeListener) {
        this.items = arrayList;
        this.listener = detailChangeListener;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has a single child.
        return ((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getTaskModule();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // convertView is not reused, so a fresh row and a fresh watcher are made on every call.
        LayoutInflater inflater = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null);
        View rowView = inflater.inflate(LayoutRes.item_supervision_list_child, viewGroup, false);
        // viewId is set before each lookup so the exception below names the first view that is
        // missing.
        int viewId = IdRes.edt_achieve_results;
        EditText editText = (EditText) ViewBindings.findChildViewById(rowView, viewId);
        if (editText != null) {
            viewId = IdRes.line;
            View line = ViewBindings.findChildViewById(rowView, viewId);
            if (line != null) {
                viewId = IdRes.text_achieve_results;
                TextView achieveResultsText = (TextView) ViewBindings.findChildViewById(rowView, viewId);
                if (achieveResultsText != null) {
                    viewId = IdRes.tv_progress;
                    TextView progressText = (TextView) ViewBindings.findChildViewById(rowView, viewId);
                    if (progressText != null) {
                        SupervisionChildItemBinding binding = new SupervisionChildItemBinding((ConstraintLayout) rowView, editText, line, achieveResultsText, progressText, 1);
                        // The text is filled in before the watcher is attached, so the initial
                        // fill is neither stored back nor reported to listener.
                        editText.setText(((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getResult());
                        StringBuilder sb = new StringBuilder();
                        String result = ((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getResult();
                        // A null result counts as 0 characters, e.g. "abc" gives "3/200" and null
                        // gives "0/200".
                        sb.append(result != null ? result.length() : 0);
                        sb.append("/200");
                        progressText.setText(sb.toString());
                        editText.addTextChangedListener(new ResultTextWatcher(this, groupPosition, binding));
                        ConstraintLayout root = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "inflate(\n            Lay\u2026(watcher)\n\n        }.root");
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(viewId)));
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        // Each group has exactly one child: the result editor.
        return 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        // Returns the task concrete value; getGroupView shows it through toString().
        return ((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getTaskConcrete();
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.items.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ExpandableChildItemBinding binding = ExpandableChildItemBinding.inflate(LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null), viewGroup);
        // Numbering is 1-based, so position 0 shows "1. ".
        binding.numText.setText((groupPosition + 1) + ". ");
        binding.contentText.setText(getGroup(groupPosition).toString());
        CheckBox checkBox = binding.checkBox;
        // The box is checked only when the mark is exactly "1"; null or any other value leaves it
        // unchecked.
        checkBox.setChecked(Intrinsics.areEqual(((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getImplementMark(), "1"));
        String result = ((SupervisionDetailDTOSChild) this.items.get(groupPosition)).getResult();
        binding.achieveResultsText.setText(result);
        // The label is chosen after setChecked, so it reflects the stored mark.
        if (checkBox.isChecked()) {
            checkBox.setText(StringRes.text_implemented);
        } else {
            checkBox.setText(StringRes.text_implement);
        }
        // The listener captures this row's binding so it reads this row's checkbox and result
        // text.
        checkBox.setOnClickListener(new ImplementClickListener(this, groupPosition, binding));
        ImageView imageView = binding.iconView;
        Group group = binding.group;
        // The group view is hidden (GONE) while expanded and visible while collapsed; only the
        // arrow image switches the other way.
        if (isExpanded) {
            group.setVisibility(8);
            imageView.setImageResource(MipmapRes.ic_arrow_top);
        } else {
            group.setVisibility(0);
            imageView.setImageResource(MipmapRes.ic_arrow_bottom);
        }
        ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "inflate(\n            Lay\u2026         }\n        }.root");
        return root;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        // Ids are positions (see getGroupId and getChildId).
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
