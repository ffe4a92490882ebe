/*
 * Drives an ExpandableListView in one of two modes, chosen by whether groups holds anything. When
 * groups is filled, each group shows its item name and has exactly one child. That child is a new
 * nested CustomExpandableListView, whose own adapter is filled with the group's detail list in
 * children. When groups is empty, each entry of children is a row. An entry with a detail list
 * becomes a numbered heading with its details as children. An entry without one is drawn as a
 * single leaf row. Every count, title and view method checks groups first, so filling groups
 * switches the whole adapter to the first mode.
 */
package app.supervision.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.entity.SupervisionDetailDTOSGroup;
import com.quaralin.supervision.widget.CustomExpandableListView;

import app.binding.ExpandableChildItemBinding;
import app.binding.ExpandableGroupItemBinding;

import kotlin.jvm.internal.Intrinsics;
import util.ChineseNumerals;

import java.util.ArrayList;
import java.util.List;

import app.resources.ColorRes;
import app.resources.StringRes;
import app.resources.MipmapRes;

import download.Logger;

public final class SupervisionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Outer items. When this list is non-empty, every method uses the nested-list mode.
     */
    public final ArrayList<SupervisionDetailDTOSGroup> groups = new ArrayList<>();

    /**
     * Rows used when groups is empty. In a nested adapter, this holds one outer group's detail
     * list.
     */
    public final ArrayList<SupervisionDetailDTOSChild> children = new ArrayList<>();

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Stays null in the outer mode. In the inner mode, it is the task text of the detail at
        // childPosition, or null when the entry has no detail list.
        String text = null;
        if (groups.size() <= 0) {
            List<SupervisionDetailDTOSChild> items = children.get(groupPosition).getSupSupervisionDetailDTOS();
            SupervisionDetailDTOSChild supervisionDetailDTOSChild = null;
            if (items != null) {
                supervisionDetailDTOSChild = items.get(childPosition);
            }
            if (supervisionDetailDTOSChild != null) {
                text =supervisionDetailDTOSChild.getTaskConcrete();
            }
        }
        return text;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Outer mode: a group's only child is a fresh nested list, built on each call with
        // convertView unused. Its adapter gets the group's details in children, so it runs in the
        // inner mode.
        if (groups.size() > 0) {
            CustomExpandableListView listView = new CustomExpandableListView(parent == null ? null : parent.getContext());
            listView.setBackgroundColor(listView.getResources().getColor(ColorRes.white));
            listView.setGroupIndicator(null); // 移除指示器
            listView.setDivider(null); // 移除分割线
            listView.setChildDivider(null); // 移除子项分割线
            SupervisionExpandableAdapter adapter = new SupervisionExpandableAdapter();

            adapter.children.addAll(groups.get(groupPosition).getSupSupervisionDetailDTOS());
            listView.setAdapter(adapter);
            return listView;
        }
        ExpandableChildItemBinding bind = ExpandableChildItemBinding.inflate(LayoutInflater.from(parent == null ? null : parent.getContext()), parent);
        // Numbering is one-based within the group: childPosition 0 shows "1. ".
        bind.numText.setText((childPosition +1) + ". ");
        bind.contentText.setText(getChild(groupPosition, childPosition));
        List<SupervisionDetailDTOSChild> items = children.get(groupPosition).getSupSupervisionDetailDTOS();
        SupervisionDetailDTOSChild supervisionDetailDTOSChild = null;
        if (items != null ) {
            supervisionDetailDTOSChild = items.get(childPosition);
        }
        String text = null;
        if (supervisionDetailDTOSChild != null) {
            text = supervisionDetailDTOSChild.getResult();
        }
        bind.achieveResultsText.setText( text);
        Logger.log("p1: " + childPosition);
        bind.iconView.setVisibility(View.GONE);
        // The check box is disabled, so it only shows the implemented state and cannot change it.
        bind.checkBox.setEnabled(false);
        String implementMark = null;
        items = children.get(groupPosition).getSupSupervisionDetailDTOS();
        SupervisionDetailDTOSChild  item  = null;
        if (items != null) {
            item = items.get(childPosition);
        }
        if (item != null) {
            implementMark = item.getImplementMark();
        }

        // Only the exact string "1" counts as implemented. A null or any other mark shows the
        // unchecked text_implement state.
        if ("1".equals(implementMark)) {
            bind.checkBox.setChecked(true);
            bind.checkBox.setText(StringRes.text_implemented);
        } else {
            bind.checkBox.setChecked(false);
            bind.checkBox.setText(StringRes.text_implement);
        }
        return bind.rootView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // In the outer mode, every group has one child, the nested list. In the inner mode, the
        // count is the size of the detail list, or 0 when it is null, so leaf entries cannot
        // expand.
        if (groups.size() > 0) {
            return 1;
        }
        List<SupervisionDetailDTOSChild> data = children.get(groupPosition).getSupSupervisionDetailDTOS();
        return data == null ? 0 : data.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        if (groups.size() > 0) {
            return groups.get(groupPosition).getItemName();
        }
        // A leaf entry (one with no detail list) is titled by its task text, and a heading by its
        // module name.
        return children.get(groupPosition).getSupSupervisionDetailDTOS() == null ?
                children.get(groupPosition).getTaskConcrete()
                 : children.get(groupPosition).getTaskModule();

    }

    @Override
    public int getGroupCount() {
        return  groups.size() > 0 ? groups.size():children.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
       return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Leaf entries are drawn with the child layout at group level, numbered by groupPosition +
        // 1, and get no expand arrow.
        if (children.size() > 0 && children.get(groupPosition).getSupSupervisionDetailDTOS() == null) {
            ExpandableChildItemBinding childItemBinding = ExpandableChildItemBinding.inflate(LayoutInflater.from(parent == null ? null : parent.getContext()), parent);
            childItemBinding.numText.setText((groupPosition + 1) + ". ");
            childItemBinding.contentText.setText(getGroup(groupPosition));
            childItemBinding.checkBox.setEnabled(false);
            if ("1".equals(children.get(groupPosition).getImplementMark())) {
                childItemBinding.checkBox.setChecked(true);
                childItemBinding.checkBox.setText(StringRes.text_implemented);
            } else {
                childItemBinding.checkBox.setChecked(false);
                childItemBinding.checkBox.setText(StringRes.text_implement);
            }
            childItemBinding.iconView.setVisibility(View.GONE);
            String text = children.get(groupPosition).getResult();
            childItemBinding.achieveResultsText.setText(text);
            return childItemBinding.rootView;

        }
        ExpandableGroupItemBinding bind = ExpandableGroupItemBinding.inflate(LayoutInflater.from(parent == null ? null : parent.getContext()), parent);
        if (groups.size() <= 0) {
            // Converts 20dp to pixels, rounded to the nearest value: at density 2.625, 52.5 + 0.5
            // = 53 px. Only inner-mode headings get this indent.
            int padding = (int) (0.5f + AppApplication.instance.getResources().getDisplayMetrics().density * 20);
            bind.titleText.setPadding(padding, 0, 0, 0);
            // The heading text is the one-based position converted by
            // ChineseNumerals.toChineseNumber, then "、", then the module name.
            bind.titleText.setText(ChineseNumerals.toChineseNumber(groupPosition + 1) + "、" + getGroup(groupPosition));
        } else {
            bind.titleText.setText(getGroup(groupPosition));
        }
        bind.imageView.setVisibility(View.VISIBLE);

        // The arrow follows the expanded flag passed in, so it flips each time the list redraws
        // the header.
        if (isExpanded) {
            bind.imageView.setImageResource(MipmapRes.ic_arrow_top);
        } else {
            bind.imageView.setImageResource(MipmapRes.ic_arrow_bottom);
        }
        return bind.rootView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
