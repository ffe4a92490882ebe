/*
 * Gives RectificationConfirmationActivity typed access to its screen's views, all fixed at
 * construction. getRoot returns the root ConstraintLayout for the Binding contract.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.Binding;

/** Binding of activity_rectification_confirmation (RectificationConfirmationActivity). */
public final class RectificationConfirmationBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /** tv_tip, shown when there is no history. */
    public final TextView emptyView;
    /** tv_title, set to the task's title. */
    public final TextView titleText;

    /**
     * Keeps the views it is given without looking them up or checking them for null. A missing
     * view shows up only when code uses that field.
     */
    public RectificationConfirmationBinding(ConstraintLayout root, Button btnBack, ImageView ivBack,
                                            RecyclerView recyclerView, Toolbar toolbar, TextView emptyView,
                                            TextView titleText) {
        this.root = root;
        this.btnBack = btnBack;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
