/*
 * Click handler that closes a ChangePasswordActivity: every mode ends in finish() on the stored
 * activity, so the mode passed at construction does not change the outcome.
 */
package app.handlers;

import android.view.View;

import com.quaralin.supervision.ui.ChangePasswordActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordBackClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;
    public final int mode;


    public ChangePasswordBackClickListener(ChangePasswordActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                int noValue = ChangePasswordActivity.NO_VALUE;
                // Throws before finish() if the activity given to the constructor was null; the
                // clicked view itself is never checked.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            case 1:
                int noValue1 = ChangePasswordActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
                default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
