/*
 * Holds a list screen's root, its RecyclerView and one TextView that is reachable as both
 * titleText and emptyView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.Binding;

public final class RecyclerListBinding implements Binding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    /** tv_tip, as the history result handler calls it. */
    public final TextView emptyView;

    /**
     * emptyView is set to titleText, so text or visibility set through one name shows through the
     * other.
     */
    public RecyclerListBinding(ConstraintLayout root, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyView = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
