/*
 * Handles the two choices of HomeFragment's photo dialog: kind 0 opens the camera and any other
 * kind opens the gallery. Each path calls the fragment's openPictureSelector first, then uses
 * pictureSelector if it is set, and dismisses the dialog either way.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.picker.PictureLauncher;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;
    public final androidx.appcompat.app.AlertDialog dialog;

    /**
     * kind picks the action for good: 0 means camera and any other value means gallery. So each
     * dialog button needs its own listener.
     */
    public HomeDialogClickListener(HomeFragment fragment, androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // pictureSelector is read only after openPictureSelector returns. If it is still
                // null, no picker opens.
                fragment.openPictureSelector();
                PictureLauncher launcher = fragment.pictureSelector;
                if (launcher != null) {
                    launcher.openCamera();
                }
                // The dismiss runs whether or not a picker opened, so a null launcher still closes
                // the dialog with nothing shown.
                dialog.dismiss();
                return;
            }
            default: {
                int mode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.openPictureSelector();
                PictureLauncher launcher = fragment.pictureSelector;
                if (launcher != null) {
                    launcher.openGallery();
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
