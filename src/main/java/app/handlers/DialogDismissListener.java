/*
 * Closes the captured AlertDialog when the bound view is clicked. Every mode value, whether 0, 1
 * or anything else, runs the same null check and then calls dismiss, so the mode does not change
 * the outcome.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppCompatDialog alertDialog = this.dialog;
        switch (mode) {
            case 0:
                // checkNotNullParameter throws if the dialog field is null, so dismiss is never
                // reached with a null dialog.
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            }
        }
    }
}
