package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.Binding;

/**
 * Binding of activity_select_supervision_object.
 * Holds views only. The RecyclerView still needs a layout manager and adapter before it shows
 * rows.
 */
public final class RecyclerPageBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final Button btnSubmit;
    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView tvTip;

    /**
     * getRoot returns the root typed as View, so callers that need ConstraintLayout methods
     * should use the root field.
     */
    public RecyclerPageBinding(ConstraintLayout root, Button btnBack, Button btnSubmit, ImageView ivBack,
            RecyclerView recyclerView, Toolbar toolbar, TextView tvTip) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
