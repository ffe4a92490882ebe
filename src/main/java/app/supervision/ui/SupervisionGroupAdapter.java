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

/**
 * Groups whose children are those entries in each group's list that carry a nested list of their
 * own. childList is one shared scratch list. getChildrenCount, getChild and getGroupView each
 * rebuild it for a single group.
 */
public final class SupervisionGroupAdapter extends BaseExpandableListAdapter {
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList groups = new ArrayList();
    public final Function1 listener;
    public final ArrayList childList = new ArrayList();

    public SupervisionGroupAdapter(TeamSupervisionResultHandler teamSupervisionResultHandler) {
        this.listener = teamSupervisionResultHandler;
    }

    /**
     * Rebuilds childList for groupPosition before indexing it, so childPosition counts only
     * entries with a non-null nested list. Each group's own list must be non-null.
     */
    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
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

    /**
     * p0 is the group position and p1 the child position.
     */
    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int p0, int p1, boolean isLastChild, View view, ViewGroup parent) {
        StringBuilder sb = new StringBuilder();
        sb.append("getChildView: p0: " + p0 + ", p1: " + p1);
        Logger.log(sb.toString());
        SupervisionChildItemBinding inflate = SupervisionChildItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
        // 20dp start padding, converted to pixels
        int padding = (int) ((AppApplication.instance.getResources().getDisplayMetrics().density * 20.0f) + 0.5f);
        // At density 2.75, 55 + 0.5 truncates to 55 px. At 1.33, 26.6 + 0.5 gives 27 px.
        inflate.contentText.setPadding(padding, 0, 0, 0);
        // getChild runs first and rebuilds childList for group p0. The childList.get(p1) reads
        // below depend on that.
        inflate.contentText.setText(ChineseNumerals.toNumberText(p1 + 1) + "、" + getChild(p0, p1));
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSChild) this.childList.get(p1)).getSupSupervisionDetailDTOS();
        Intrinsics.checkNotNull(supSupervisionDetailDTOS);
        Iterator it = supSupervisionDetailDTOS.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            // A nested entry counts as done when either effectMark or implementMark is "1". 3 done
            // out of 5 shows "（3/5）".
            if (Intrinsics.areEqual(supervisionDetailDTOSChild.getEffectMark(), "1") || Intrinsics.areEqual(supervisionDetailDTOSChild.getImplementMark(), "1")) {
                i2++;
            }
        }
        ArrayList supSupervisionDetailDTOS1 = ((SupervisionDetailDTOSChild) this.childList.get(p1)).getSupSupervisionDetailDTOS();
        inflate.progressText.setText("（" + i2 + '/' + (supSupervisionDetailDTOS1 != null ? Integer.valueOf(supSupervisionDetailDTOS1.size()) : null) + '）');
        ConstraintLayout root = inflate.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "inflate(\n            Lay…S?.size}）\"\n        }.root");
        return root;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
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

    /**
     * A group with at least one child that has a nested list is drawn as an expandable header. Any
     * other group is drawn as a leaf row with its own progress and a click listener.
     */
    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int p0, boolean isExpanded, View view, ViewGroup parent) {
        Logger.log("getGroupView: p0: " + p0);
        this.childList.clear();
        ArrayList supSupervisionDetailDTOS = ((SupervisionDetailDTOSGroup) this.groups.get(p0)).getSupSupervisionDetailDTOS();
        Iterator it = supSupervisionDetailDTOS.iterator();
        while (it.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = (SupervisionDetailDTOSChild) it.next();
            if (supervisionDetailDTOSChild.getSupSupervisionDetailDTOS() != null) {
                this.childList.add(supervisionDetailDTOSChild);
            }
        }
        Logger.log("childList.size: " + this.childList.size());
        if (this.childList.size() > 0) {
            ExpandableGroupItemBinding inflate = ExpandableGroupItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
            inflate.titleText.setText(getGroup(p0).toString());
            if (isExpanded) {
                inflate.imageView.setImageResource(MipmapRes.ic_arrow_top);
            } else {
                inflate.imageView.setImageResource(MipmapRes.ic_arrow_bottom);
            }
            ConstraintLayout root = inflate.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…     }\n            }.root");
            return root;
        }
        SupervisionChildItemBinding inflate2 = SupervisionChildItemBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent);
        inflate2.contentText.setText(getGroup(p0).toString());
        // Leaf rows count the group's direct entries by the same rule that child rows use for
        // nested ones. An empty list shows "（0/0）".
        Iterator it2 = ((SupervisionDetailDTOSGroup) this.groups.get(p0)).getSupSupervisionDetailDTOS().iterator();
        int i2 = 0;
        while (it2.hasNext()) {
            SupervisionDetailDTOSChild supervisionDetailDTOSChild2 = (SupervisionDetailDTOSChild) it2.next();
            if (Intrinsics.areEqual(supervisionDetailDTOSChild2.getEffectMark(), "1") || Intrinsics.areEqual(supervisionDetailDTOSChild2.getImplementMark(), "1")) {
                i2++;
            }
        }
        inflate2.progressText.setText("（" + i2 + '/' + ((SupervisionDetailDTOSGroup) this.groups.get(p0)).getSupSupervisionDetailDTOS().size() + '）');
        View root2 = inflate2.rootView;
        // The listener captures the group position.
        root2.setOnClickListener(new RowClickListener(p0, 1, this));
        Intrinsics.checkNotNullExpressionValue(root2, "inflate(\n               …     }\n            }.root");
        return root2;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
