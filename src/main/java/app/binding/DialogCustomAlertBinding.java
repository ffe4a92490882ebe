/*
 * Holds the alert dialog's views in final fields set once by the constructor, and getRoot hands
 * back the CardView that frames them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.Binding;

/** Binding of dialog_custom_alert, the app's alert dialog. */
public final class DialogCustomAlertBinding implements Binding {
    /**
     * The root is a CardView, not a ConstraintLayout as in the screen bindings.
     */
    public final CardView root;
    public final ImageView imgAlert;
    public final TextView messageText;
    public final TextView tvAlertTitle;
    /**
     * The cancel and OK controls are TextViews, not Buttons; clicks are handled through listeners
     * set on the views.
     */
    public final TextView tvBtnCancel;
    public final TextView tvBtnOk;

    public DialogCustomAlertBinding(CardView root, ImageView imgAlert, TextView messageText, TextView tvAlertTitle, TextView tvBtnCancel, TextView tvBtnOk) {
        this.root = root;
        this.imgAlert = imgAlert;
        this.messageText = messageText;
        this.tvAlertTitle = tvAlertTitle;
        this.tvBtnCancel = tvBtnCancel;
        this.tvBtnOk = tvBtnOk;
    }

    /**
     * Returns the CardView passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
