/*
 * Binds group-style rows from two layouts under one type. bind wraps an existing view that has
 * btn_back, iv_changed_password and tv_changed_password, producing variant 1 with a Button in
 * actionView. inflate builds item_expandable_list_group and produces variant 2, with the line view
 * in actionView and tv_title as titleText. Both throw a NullPointerException naming the first
 * missing id, and getRoot returns the root for either variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

import androidx.viewbinding.ViewBindings;

import base.Binding;

public final class ExpandableGroupItemBinding implements Binding {
    // Tells which constructor, and so which layout, built this binding
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView imageView;
    /**
     * Typed View because it holds a Button in variant 1 and the line view in variant 2; check
     * variant before casting it.
     */
    public final View actionView;
    public final TextView titleText;
    /** root, as the adapters call it. */
    public final ConstraintLayout rootView;

    /**
     * The caller gives variant; bind passes 1.
     */
    public ExpandableGroupItemBinding(ConstraintLayout root, Button actionView, ImageView imageView,
            TextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.actionView = actionView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.rootView = root;
    }

    /**
     * bind does not inflate: the caller supplies a view whose root must be a ConstraintLayout,
     * such as one of the login panels.
     */
    public static ExpandableGroupItemBinding bind(View view) {
        int id = IdRes.btn_back;
        Button actionView = (Button) ViewBindings.findChildViewById(view, id);
        if (actionView != null) {
            id = IdRes.iv_changed_password;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = IdRes.tv_changed_password;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    return new ExpandableGroupItemBinding((ConstraintLayout) view, actionView, imageView,
                            titleText, 1);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ExpandableGroupItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(LayoutRes.item_expandable_list_group, group, false);
        int id = IdRes.iv_expandable;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = IdRes.line;
            // The line view is required and, unlike in the child row, stored: it becomes
            // actionView.
            View lineView = ViewBindings.findChildViewById(view, id);
            if (lineView != null) {
                id = IdRes.tv_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // This four-argument constructor fixes variant at 2.
                    return new ExpandableGroupItemBinding((ConstraintLayout) view, imageView, lineView,
                            titleText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        // Only a default branch exists, so variant never changes which view is returned.
        switch (variant) {
            default:
                return root;
        }
    }

    /**
     * Takes imageView first and actionView as a plain View, whereas the five-argument form takes
     * the Button first plus an explicit variant.
     */
    public ExpandableGroupItemBinding(ConstraintLayout root, ImageView imageView, View actionView,
            TextView titleText) {
        variant = 2;
        this.root = root;
        this.imageView = imageView;
        this.actionView = actionView;
        this.titleText = titleText;
        this.rootView = root;
    }
}
