package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import checks.DelayHelper;

/**
 * Every mode only dismisses the dialog, so the mode value does not change behaviour.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dlg, int m) {
        mode = m;
        dialog = dlg;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppCompatDialog alertDialog = this.dialog;
        switch (mode) {
            case 0:
                DelayHelper.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            case 1: {
                DelayHelper.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            }
            default: {
                DelayHelper.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            }
        }
    }
}
