/*
 * Handles clicks on both dialog buttons. Each index runs the same steps: dismiss the dialog, then,
 * only when the clicked view has the tv_btn_ok id and a listener is set, call onConfirm.
 */
package app.ui.dialog;

import android.view.View;

import app.resources.IdRes;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 for the cancel button and 1 for OK, but onClick treats every value the same way.
     */
    public final int index;
    public final CustomAlertDialog dialog;

    public DialogClickListener(CustomAlertDialog customAlertDialog, int index) {
        this.index = index;
        this.dialog = customAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id;
        CustomAlertDialog customAlertDialog = this.dialog;
        // Index 0 and every other value run identical code.
        switch (this.index) {
            case 0:
                // Dismissal comes first, so onConfirm runs after the dialog has begun closing.
                customAlertDialog.dismiss();
                id = view.getId();
                // Only a click on the view with id tv_btn_ok reaches the listener; a cancel click
                // just dismisses.
                if (id != IdRes.tv_btn_cancel && id == IdRes.tv_btn_ok) {
                    AlertActionListener alertActionListener = customAlertDialog.listener;
                    if (alertActionListener != null) {
                        alertActionListener.onConfirm();
                        return;
                    }
                    return;
                }
                return;
            default:
                customAlertDialog.dismiss();
                id = view.getId();
                if (id != IdRes.tv_btn_cancel && id == IdRes.tv_btn_ok) {
                    AlertActionListener alertActionListener2 = customAlertDialog.listener;
                    if (alertActionListener2 != null) {
                        alertActionListener2.onConfirm();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
