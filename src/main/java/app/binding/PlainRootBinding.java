package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Holds only the root view. getRoot returns it as is.
 */
public final class PlainRootBinding implements Binding {
    public final ConstraintLayout root;

    public PlainRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
