/*
 * Starts the self-upgrade download service when an upgrade dialog is confirmed, passing the
 * upgrade's download URL as the downloadUrl extra. The action code picks the host activity type.
 * Code 0 expects a MainActivity and also stores the intent in its serviceIntent field. Any other
 * code expects a SupervisionActivity and stores nothing.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.quaralin.supervision.SelfUpgradeService;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.SelfUpgrade;
import com.quaralin.supervision.ui.MainActivity;
import com.quaralin.supervision.ui.SupervisionActivity;

import app.ui.dialog.AlertActionListener;

public final class SelfUpgradeConfirmListener extends AlertActionListener {
    public final int action;
    public final com.quaralin.supervision.base.BaseActivity activity;
    public final SelfUpgrade upgrade;

    public SelfUpgradeConfirmListener(BaseActivity activity, SelfUpgrade selfUpgrade, int action) {
        this.action = action;
        this.activity = activity;
        this.upgrade = selfUpgrade;
    }

    @Override // app.ui.dialog.AlertActionListener
    public void onConfirm() {
        int action = this.action;
        final SelfUpgrade selfUpgrade = this.upgrade;
        BaseActivity activity = this.activity;
        switch (action) {
            case 0:

                // Building this listener with action 0 for an activity that is not a MainActivity
                // makes this cast throw ClassCastException.
                MainActivity mainActivity = (MainActivity) activity;

                Intent upgradeIntent = (new Intent(mainActivity, SelfUpgradeService.class)
                        .putExtra("downloadUrl", selfUpgrade.getDownloadUrl()));

                // The assignment and the service start share one expression, so the activity holds
                // the exact intent that was started.
                mainActivity.startService(mainActivity.serviceIntent = upgradeIntent);
                break;

            default:

                Context context = (SupervisionActivity) activity;

                Intent serviceIntent = (new Intent(context, SelfUpgradeService.class)
                        .putExtra("downloadUrl", selfUpgrade.getDownloadUrl()));

                context.startService(serviceIntent);
                break;
        }
    }
}
