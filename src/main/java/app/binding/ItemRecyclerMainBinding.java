/*
 * Holds the views of one task row in final fields set once by the constructor, while getRoot
 * returns the row's ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import base.Binding;

/** Binding of item_recycler_main, one task row of the task list (RecordAdapter). */
public final class ItemRecyclerMainBinding implements Binding {
    public final ConstraintLayout rootView;
    /**
     * btn is a ConstraintLayout Group, not a clickable view; setting its visibility applies to
     * every view it references.
     */
    public final Group btn;
    public final ImageView ivState;
    public final TextView tvId;
    public final TextView tvMember;
    public final TextView tvState;
    public final TextView tvTime;
    public final TextView tvTitle;
    /**
     * A plain View with no type-specific behaviour.
     */
    public final View view;

    /**
     * Arguments are stored in the fields of the same name, with no checks.
     */
    public ItemRecyclerMainBinding(ConstraintLayout rootView, Group btn, ImageView ivState, TextView tvId, TextView tvMember,
            TextView tvState, TextView tvTime, TextView tvTitle, View view) {
        this.rootView = rootView;
        this.btn = btn;
        this.ivState = ivState;
        this.tvId = tvId;
        this.tvMember = tvMember;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Returns rootView as passed in.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
