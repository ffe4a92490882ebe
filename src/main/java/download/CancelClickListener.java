/*
 * Closes a dialog by cancelling it whenever any of its buttons is clicked.
 */
package download;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int position) {
        dialog.cancel();
    }
}
