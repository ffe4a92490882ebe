/*
 * Binds the supervision child row and a second, form-like layout under one type. inflate builds
 * item_expandable_list_supervision_child and looks up image, line, tv_content and tv_progress in
 * that order. It then returns variant 0 or throws, naming the first missing id. The five-argument
 * constructor builds variant 2 from two Buttons and an EditText, which is why imageView and
 * lineView are typed View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

import androidx.viewbinding.ViewBindings;

import base.Binding;

public final class SupervisionChildItemBinding implements Binding {
    // Tells which constructor, and so which layout, built this binding
    public final int variant;
    public final ConstraintLayout root;
    public final View imageView;
    public final View lineView;
    public final TextView contentText;
    public final TextView progressText;
    /** root, as the adapters call it. */
    public final ConstraintLayout rootView;

    /**
     * The caller gives variant; inflate passes 0.
     */
    public SupervisionChildItemBinding(ConstraintLayout root, View imageView, View lineView, TextView contentText,
            TextView progressText, int variant) {
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.lineView = lineView;
        this.contentText = contentText;
        this.progressText = progressText;
        this.rootView = root;
    }

    public static SupervisionChildItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
        // Inflated against the parent for its layout parameters but not attached, leaving that to
        // the list that adds the row.
        View view = inflater.inflate(LayoutRes.item_expandable_list_supervision_child, group, false);
        int id = IdRes.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = IdRes.line;
            View lineView = ViewBindings.findChildViewById(view, id);
            if (lineView != null) {
                id = IdRes.tv_content;
                TextView contentText = (TextView) ViewBindings.findChildViewById(view, id);
                if (contentText != null) {
                    id = IdRes.tv_progress;
                    TextView progressText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (progressText != null) {
                        return new SupervisionChildItemBinding((ConstraintLayout) view, imageView, lineView,
                                contentText, progressText, 0);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRoot for every variant, since the switch has only a default
     * branch, but typed View.
     */
    public View getRootView() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        switch (variant) {
            default:
                return root;
        }
    }

    /**
     * The ConstraintLayout return type is a covariant return that still satisfies Binding's
     * View-returning getRoot.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Variant 2 stores Buttons in imageView and lineView and an EditText, a TextView subclass, in
     * progressText; progressText comes before contentText in this argument order.
     */
    public SupervisionChildItemBinding(ConstraintLayout root, Button imageView, Button lineView,
            EditText progressText, TextView contentText) {
        variant = 2;
        this.root = root;
        this.imageView = imageView;
        this.lineView = lineView;
        this.progressText = progressText;
        this.contentText = contentText;
        this.rootView = root;
    }
}
