package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import base.Binding;

/**
 * Binding of activity_main, the three bottom tabs (home, main, mine) named by their ids.
 * The three Group fields are ConstraintLayout helpers that reference other views. Changing a
 * group's visibility changes its members too, so a member's own visibility setting can be
 * overridden by its group.
 */
public final class GroupedIconBinding implements Binding {
    public final ConstraintLayout root;
    public final Group homeTab;
    public final ImageView ivHomeTab;
    public final ImageView ivMainTab;
    public final ImageView ivMineTab;
    public final Group mainTab;
    public final Group mineTab;
    public final TextView tvHomeTab;
    public final TextView tvMainTab;
    public final TextView tvMineTab;

    public GroupedIconBinding(ConstraintLayout root, Group homeTab, ImageView ivHomeTab, ImageView ivMainTab,
            ImageView ivMineTab, Group mainTab, Group mineTab, TextView tvHomeTab, TextView tvMainTab,
            TextView tvMineTab) {
        this.root = root;
        this.homeTab = homeTab;
        this.ivHomeTab = ivHomeTab;
        this.ivMainTab = ivMainTab;
        this.ivMineTab = ivMineTab;
        this.mainTab = mainTab;
        this.mineTab = mineTab;
        this.tvHomeTab = tvHomeTab;
        this.tvMainTab = tvMainTab;
        this.tvMineTab = tvMineTab;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
