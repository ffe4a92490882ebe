/*
 * The concrete alert dialog, using the alert_dialog style. Callers hide the image, set or hide the
 * title, make the buttons visible and register the listener that DialogClickListener calls when OK
 * is clicked.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import kotlin.Unit;

import app.resources.StyleRes;

import app.binding.DialogCustomAlertBinding;

public final class CustomAlertDialog extends BaseCustomAlertDialog {
    /**
     * May stay null; then clicking OK only dismisses the dialog.
     */
    public AlertActionListener listener;

    public CustomAlertDialog(Context context) {
        super(context, StyleRes.alert_dialog);
    }

    public final void hideImage() {
        // GONE rather than INVISIBLE, so the image also gives up its layout space.
        this.binding.imgAlert.setVisibility(View.GONE);
    }

    public final void setAlertTitle(String title) {
        DialogCustomAlertBinding alertBinding = this.binding;
        // unit stays null only for a null title, so setAlertTitle(null) hides the title view,
        // while "" shows it with empty text.
        Unit unit = null;
        if (title != null) {
            alertBinding.tvAlertTitle.setVisibility(View.VISIBLE);
            alertBinding.tvAlertTitle.setText(title);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            alertBinding.tvAlertTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public final void setAlertActionListener(AlertActionListener alertActionListener) {
        this.listener = alertActionListener;
    }

    /** Shows both buttons, cancel and OK. */
    public final void initButtons() {
        this.binding.tvBtnCancel.setVisibility(View.VISIBLE);
        this.binding.tvBtnOk.setVisibility(View.VISIBLE);
    }
}
