/*
 * Closes the supervision list screen on click and reports RESULT_OK to the caller. Both kinds run
 * the same steps, so any kind value gives the same outcome.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.quaralin.supervision.ui.SupervisionListActivity;

public final class SupervisionListCancelListener implements View.OnClickListener {
    public final int kind;
    public final SupervisionListActivity activity;

    public SupervisionListCancelListener(SupervisionListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SupervisionListActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int tab = SupervisionListActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The result is set before finish so that it is delivered with the closing screen;
                // a result set after finish may not reach the caller.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            default: {
                int tab = SupervisionListActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        }
    }
}
