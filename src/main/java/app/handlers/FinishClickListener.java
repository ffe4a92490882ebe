/*
 * Finishes the captured SelectSupervisionObjectActivity when the bound view is clicked. Both
 * switch branches run the same null check and finish call, so mode 0 and every other mode behave
 * the same.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectSupervisionObjectActivity activity;

    public FinishClickListener(SelectSupervisionObjectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Activity selectActivity = this.activity;
        switch (mode) {
            case 0: {
                // Throws if the activity field is null, before finish would be called.
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                selectActivity.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                selectActivity.finish();
                return;
            }
        }
    }
}
