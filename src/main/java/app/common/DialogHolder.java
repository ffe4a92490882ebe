package app.common;

import android.app.AlertDialog;

/** Keeps HomeFragment's "go to app settings" dialog (location permission denied), built once. */
public final class DialogHolder {
    public static AlertDialog dialog;

    private DialogHolder() {
    }
}
