/*
 * Handles the two choices of the team supervision photo dialog: action 0 opens the camera through
 * the activity's picture launcher, and any other action opens the gallery. Both paths dismiss the
 * dialog afterwards.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quaralin.supervision.ui.TeamSupervisionActivity;

import app.picker.PictureLauncher;

public final class TeamSupervisionDialogListener implements View.OnClickListener {
    public final int action;
    public final TeamSupervisionActivity activity;
    public final AlertDialog dialog;

    public TeamSupervisionDialogListener(TeamSupervisionActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        final TeamSupervisionActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        switch (action) {
            case 0: {
                int noValue = TeamSupervisionActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The launcher is read from the activity at click time, so one assigned after this
                // dialog was built is still used.
                PictureLauncher launcher = activity.pictureSelector;
                // A null launcher skips the picker, but the dialog is still dismissed.
                if (launcher != null) {
                    launcher.openCamera();
                }
                dialog.dismiss();
                return;
            }
            default: {
                int noValue = TeamSupervisionActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                PictureLauncher launcher = activity.pictureSelector;
                if (launcher != null) {
                    launcher.openGallery();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
