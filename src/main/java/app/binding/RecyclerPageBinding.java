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
 * Holds views only. The RecyclerView still needs a layout manager and adapter before it shows
 * rows.
 */
public final class RecyclerPageBinding implements Binding {
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * getRoot returns the root typed as View, so callers that need ConstraintLayout methods
     * should use the root field.
     */
    public RecyclerPageBinding(ConstraintLayout root, Button firstButton, Button secondButton, ImageView imageView,
            RecyclerView recyclerView, Toolbar toolbar, TextView titleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
