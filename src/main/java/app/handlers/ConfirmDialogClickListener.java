/*
 * Handles clicks on the two buttons of a confirm activity's picture-source dialog. Mode 0 asks the
 * activity's picture launcher to open the camera, and any other mode opens the gallery. Both paths
 * first call dismissPopup on the activity and then launch only when pictureLauncher is non-null.
 * They then dismiss the captured dialog, so the dialog closes even when no launcher is set.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.quaralin.supervision.ui.ConfirmActivity;

import app.picker.PictureLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 opens the camera, and every other value opens the gallery.
     */
    public final int mode;
    public final ConfirmActivity activity;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(ConfirmActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AppCompatDialog alertDialog = this.dialog;
        ConfirmActivity confirmActivity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(confirmActivity, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                confirmActivity.dismissPopup();
                PictureLauncher pictureLauncher = confirmActivity.pictureLauncher;
                // A null launcher skips the launch without any error, and the dialog is still
                // dismissed below.
                if (pictureLauncher != null) {
                    pictureLauncher.openCamera();
                }
                alertDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(confirmActivity, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                confirmActivity.dismissPopup();
                PictureLauncher pictureLauncher = confirmActivity.pictureLauncher;
                if (pictureLauncher != null) {
                    pictureLauncher.openGallery();
                }
                alertDialog.dismiss();
                return;
            }
        }
    }
}
