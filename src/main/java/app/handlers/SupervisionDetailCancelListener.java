/*
 * Closes the supervision details screen on click. Both kinds do the same thing: they call finish
 * without setting a result, so a caller waiting for a result gets the default cancelled code.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quaralin.supervision.ui.SupervisionDetailsActivity;

public final class SupervisionDetailCancelListener implements View.OnClickListener {
    public final int kind;
    public final SupervisionDetailsActivity activity;

    /**
     * Kind only chooses between two identical branches, so any value behaves the same.
     */
    public SupervisionDetailCancelListener(SupervisionDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SupervisionDetailsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int tab = SupervisionDetailsActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                int tab = SupervisionDetailsActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
