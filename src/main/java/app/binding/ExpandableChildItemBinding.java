/*
 * Binds the child row of the expandable list. inflate builds item_expandable_list_child inside the
 * given parent without attaching it and checks nine child ids in a fixed order. It returns a
 * binding with the root and six of those views, while barrier, line and text_achieve_results must
 * exist but are not kept. If any lookup fails, the constructor is never reached and a
 * NullPointerException names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.IdRes;
import app.resources.LayoutRes;

import androidx.viewbinding.ViewBindings;

import base.Binding;

public final class ExpandableChildItemBinding implements Binding {
    public final ConstraintLayout root;
    public final CheckBox checkBox;
    /**
     * A ConstraintLayout Group helper; setting its visibility also sets the visibility of every
     * view it references.
     */
    public final Group group;
    public final ImageView iconView;
    public final TextView achieveResultsText;
    public final TextView contentText;
    public final TextView numText;
    /** root, as the adapters call it. */
    public final ConstraintLayout rootView;

    /**
     * Stores the views as given with no null checks; inflate passes only views it has already
     * found non-null.
     */
    public ExpandableChildItemBinding(ConstraintLayout root, CheckBox checkBox, Group group, ImageView iconView,
            TextView achieveResultsText, TextView contentText, TextView numText) {
        this.root = root;
        this.checkBox = checkBox;
        this.group = group;
        this.iconView = iconView;
        this.achieveResultsText = achieveResultsText;
        this.contentText = contentText;
        this.numText = numText;
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ExpandableChildItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
        // Passing the parent lets the root's layout_ attributes resolve against it. false leaves
        // attaching to the list, since a row that already has a parent is rejected with
        // IllegalStateException when added again.
        View view = inflater.inflate(LayoutRes.item_expandable_list_child, group, false);
        // Each step sets id before its lookup, so on failure id names the first missing view. With
        // tv_content absent, the message names tv_content and tv_num is never looked up.
        int id = IdRes.barrier;
        // barrier is required here but kept in no field.
        if ((Barrier) ViewBindings.findChildViewById(view, id) != null) {
            id = IdRes.checkbox_implement_mark;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = IdRes.group;
                Group groupView = (Group) ViewBindings.findChildViewById(view, id);
                if (groupView != null) {
                    id = IdRes.iv_expandable;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        id = IdRes.line;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = IdRes.text_achieve_results;
                            // text_achieve_results is only checked; the stored achieveResultsText
                            // comes from the separate id tv_achieve_results on the next step.
                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                id = IdRes.tv_achieve_results;
                                TextView achieveResultsText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (achieveResultsText != null) {
                                    id = IdRes.tv_content;
                                    TextView contentText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (contentText != null) {
                                        id = IdRes.tv_num;
                                        TextView numText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (numText != null) {
                                            return new ExpandableChildItemBinding((ConstraintLayout) view, checkBox,
                                                    groupView, iconView, achieveResultsText, contentText, numText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id, so the message
        // pinpoints which view the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
