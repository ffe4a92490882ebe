/*
 * Handles a dialog button press with one of three actions chosen by mode. It opens the system
 * location source settings, shows a toast that no location provider is available, or opens this
 * app's details page in system settings. The target is cast to a HomeFragment, Context or Activity
 * to match the mode.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class PermissionDialogClick implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public PermissionDialogClick(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) target;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // Starts the settings screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeFragment.startActivity(intent);
                return;
            case 1:
                Context context = (Context) target;
                int defaultMode2 = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(context, "$it");
                Toast.makeText(context, "No location provider to use", Toast.LENGTH_SHORT).show();
                return;
            // Every mode other than 0 and 1 lands here and expects an Activity as the target.
            default:
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI is built from the activity's own package name, which points the
                // settings screen at this app.
                intent2.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Request code 101 lets the activity recognise this return in onActivityResult.
                // The dialog is then cancelled, which also fires any cancel listener set on it.
                activity.startActivityForResult(intent2, 101);
                dialogInterface.cancel();
                return;
        }
    }
}
