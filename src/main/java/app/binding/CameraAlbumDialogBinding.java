/*
 * Holds the views of the camera-or-album dialog so callers reach them through fields instead of
 * lookups. inflate builds the layout and looks up each required child in a fixed order. It then
 * either returns a variant-0 binding or throws, naming the first missing id. A second constructor
 * builds variant 1 from an ImageView, and getRoot returns the same root for every variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.LayoutRes;

import androidx.viewbinding.ViewBindings;

import base.Binding;

/**
 * Two constructors fill the same fields. Variant 0 stores a TextView in takePhotosText and variant
 * 1 stores an ImageView, so the field is typed View and a cast needs the variant checked first.
 */
public final class CameraAlbumDialogBinding implements Binding {
    // Tells which constructor, and so which layout, built this binding
    public final int variant;
    /**
     * The inflated layout's top view; rootView is set to the same object.
     */
    public final ConstraintLayout root;
    public final View takePhotosText;
    public final TextView cancelText;
    public final TextView openAlbumText;
    /** root, as the adapters call it. */
    public final ConstraintLayout rootView;

    /**
     * Variant 0 takes the take-photos view as a TextView and last in the list, while the variant-1
     * constructor takes it as an ImageView in second place.
     */
    public CameraAlbumDialogBinding(ConstraintLayout root, TextView cancelText, TextView openAlbumText,
            TextView takePhotosView) {
        variant = 0;
        this.root = root;
        this.rootView = root;
        this.cancelText = cancelText;
        this.openAlbumText = openAlbumText;
        this.takePhotosText = takePhotosView;
    }

    public static CameraAlbumDialogBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root's layout_ attributes from the XML are
        // not applied, and the caller decides where the view goes, for example into a dialog.
        View view = inflater.inflate(LayoutRes.dialog_camera_or_album, null, false);
        // id always holds the id being looked up, so when a lookup returns null and the nested ifs
        // fall through, the exception below names exactly that view. line1 and line2 are only
        // checked for presence, never stored.
        int id = IdRes.line1;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = IdRes.line2;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = IdRes.tv_cancel;
                TextView cancelText = (TextView) ViewBindings.findChildViewById(view, id);
                if (cancelText != null) {
                    id = IdRes.tv_open_album;
                    TextView openAlbumText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (openAlbumText != null) {
                        id = IdRes.tv_take_photos;
                        TextView takePhotosText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (takePhotosText != null) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException here.
                            return new CameraAlbumDialogBinding((ConstraintLayout) view, cancelText,
                                    openAlbumText, takePhotosText);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null: if tv_open_album is absent, id still equals
        // IdRes.tv_open_album and the message ends with its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ConstraintLayout root = this.root;
        // The switch has only a default branch, so every variant returns the same root.
        switch (variant) {
            default:
                return root;
        }
    }

    /**
     * Variant 1 puts an ImageView into takePhotosText, so a TextView cast on that field would
     * throw for bindings built here.
     */
    public CameraAlbumDialogBinding(ConstraintLayout root, ImageView takePhotosView, TextView cancelText,
            TextView openAlbumText) {
        variant = 1;
        this.root = root;
        this.rootView = root;
        this.takePhotosText = takePhotosView;
        this.cancelText = cancelText;
        this.openAlbumText = openAlbumText;
    }
}
