/*
 * Renders two levels of supervision detail from a list of SupervisionDetailDTOSGroup entries. A
 * group's children are the entries of its detail list whose own nested list is non-null.
 * getChildrenCount, getGroupView and getChild each clear and refill the shared childList with that
 * subset for the group they are asked about. A group with at least one such child is drawn as a
 * header with an arrow; a group with none is drawn as a clickable leaf row with a done/total
 * counter. Child rows show a numeral index, the task module and done/total over their nested list.
 */
package app.supervision.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ExpandableGroupItemBinding;
import app.binding.SupervisionChildItemBinding;
import app.handlers.TeamSupervisionResultHandler;
import app.resources.MipmapRes;

import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.entity.SupervisionDetailDTOSGroup;

import download.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ChineseNumerals;

import java.util.ArrayList;
import java.util.Iterator;

public final class SupervisionGroupAdapter extends BaseExpandableListAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts empty and is filled from outside; this class only reads it.
     */
    public final ArrayList groups = new ArrayList();
    public final Function1 listener;
    /**
     * Scratch list shared by several methods. Its contents are valid only for the group most
     * recently filtered.
     */
    public final ArrayList childList = new ArrayList();

    public SupervisionGroupAdapter(TeamSupervisionResultHandler teamSupervisionResultHandler) {
        this.listener = teamSupervisionResultHandler;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
        // Uses the same filter as getChildrenCount so childPosition indexes the same subset. E.g.
        // entries [A(nested), B(null), C(nested)] give childList [A, C], and childPosition 1
        // resolves to C.
        this.childList.clear();
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getSupSupervisionDetailDTOS();
        Iterator it = supSupervisionDetailDTOS.iterator();
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            if (supervisionDetailDTOSChild.getSupSupervisionDetailDTOS() != null) {
                this.childList.add(supervisionDetailDTOSChild);
            }
        }
        return ((SupervisionDetailDTOSChild) this.childList.get(childPosition)).getTaskModule();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        StringBuilder sb = new StringBuilder();
        sb.append("getChildView: p0: " + groupPosition + ", p1: " + childPosition);
        Logger.log(sb.toString());
        SupervisionChildItemBinding binding = SupervisionChildItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
        // 20dp start padding, converted to pixels
        int padding = (int) ((AppApplication.instance.getResources().getDisplayMetrics().density * 20.0f) + 0.5f);
        binding.contentText.setPadding(padding, 0, 0, 0);
        // getChild runs first and rebuilds childList for groupPosition. The
        // childList.get(childPosition) reads below depend on that.
        binding.contentText.setText(ChineseNumerals.toNumberText(childPosition + 1) + "、" + getChild(groupPosition, childPosition));
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSChild) this.childList.get(childPosition)).getSupSupervisionDetailDTOS();
        // Holds because childList only contains entries with a non-null nested list.
        Intrinsics.checkNotNull(supSupervisionDetailDTOS);
        Iterator it = supSupervisionDetailDTOS.iterator();
        int doneCount = 0;
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            // An entry counts as done if either its effect mark or its implement mark is "1". E.g.
            // three nested entries marked (effect 1), (implement 1) and (neither) give "（2/3）".
            if (Intrinsics.areEqual(supervisionDetailDTOSChild.getEffectMark(), "1") || Intrinsics.areEqual(supervisionDetailDTOSChild.getImplementMark(), "1")) {
                doneCount++;
            }
        }
        ArrayList supSupervisionDetailDTOS1 = ((SupervisionDetailDTOSChild) this.childList.get(childPosition)).getSupSupervisionDetailDTOS();
        binding.progressText.setText("（" + doneCount + '/' + (supSupervisionDetailDTOS1 != null ? Integer.valueOf(supSupervisionDetailDTOS1.size()) : null) + '）');
        ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "inflate(\n            Lay…S?.size}）\"\n        }.root");
        return root;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        // Refilled here so the count matches what getChild and getChildView will index.
        this.childList.clear();
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getSupSupervisionDetailDTOS();
        Iterator it = supSupervisionDetailDTOS.iterator();
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            if (supervisionDetailDTOSChild.getSupSupervisionDetailDTOS() != null) {
                this.childList.add(supervisionDetailDTOSChild);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("childList.size: " + this.childList.size());
        Logger.log(sb.toString());
        return this.childList.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        return ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getItemName();
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Logger.log("getGroupView: p0: " + groupPosition);
        // Refilled only to decide whether this group has children and so gets a header row.
        this.childList.clear();
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getSupSupervisionDetailDTOS();
        Iterator it = supSupervisionDetailDTOS.iterator();
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            if (supervisionDetailDTOSChild.getSupSupervisionDetailDTOS() != null) {
                this.childList.add(supervisionDetailDTOSChild);
            }
        }
        Logger.log("childList.size: " + this.childList.size());
        // A header is used when at least one entry has a nested list. The list then handles
        // expansion, so no click listener is set.
        if (this.childList.size() > 0) {
            ExpandableGroupItemBinding binding = ExpandableGroupItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
            binding.titleText.setText(getGroup(groupPosition).toString());
            if (isExpanded) {
                binding.imageView.setImageResource(MipmapRes.ic_arrow_top);
            } else {
                binding.imageView.setImageResource(MipmapRes.ic_arrow_bottom);
            }
            ConstraintLayout root = binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…     }\n            }.root");
            return root;
        }
        // Leaf case: every entry of this group has a null nested list, so the group's own entries
        // are counted directly.
        SupervisionChildItemBinding leafBinding = SupervisionChildItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
        leafBinding.contentText.setText(getGroup(groupPosition).toString());
        Iterator leafIterator = ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getSupSupervisionDetailDTOS().iterator();
        int doneCount = 0;
        while (leafIterator.hasNext()) {
            SupervisionDetailDTOSChild leafChild = (SupervisionDetailDTOSChild) leafIterator.next();
            // Same done rule as child rows: either the effect mark or the implement mark equals
            // "1".
            if (Intrinsics.areEqual(leafChild.getEffectMark(), "1") || Intrinsics.areEqual(leafChild.getImplementMark(), "1")) {
                doneCount++;
            }
        }
        leafBinding.progressText.setText("（" + doneCount + '/' + ((SupervisionDetailDTOSGroup) this.groups.get(groupPosition)).getSupSupervisionDetailDTOS().size() + '）');
        View leafRoot = leafBinding.rootView;
        // Clicks on a leaf row go to RowClickListener with this group's position and this adapter.
        leafRoot.setOnClickListener(new RowClickListener(groupPosition, 1, this));
        Intrinsics.checkNotNullExpressionValue(leafRoot, "inflate(\n               …     }\n            }.root");
        return leafRoot;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        // Ids are positions (getGroupId and getChildId return them unchanged).
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
