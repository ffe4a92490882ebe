package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Same shape as PlainRootBinding: the root is the only bound view.
 */
public final class MinimalRootBinding implements Binding {
    public final ConstraintLayout root;

    public MinimalRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
