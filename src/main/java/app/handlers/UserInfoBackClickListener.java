/*
 * Click handler that closes a UserInfoActivity; mode 0 and every other mode both call finish() on
 * the stored activity, so mode has no effect on the result.
 */
package app.handlers;

import android.view.View;

import com.quaralin.supervision.ui.UserInfoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoBackClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;


    public UserInfoBackClickListener(UserInfoActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                int noValue = UserInfoActivity.NO_VALUE;
                // A null activity fails here, before finish() is reached.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            default:
                int noValue2 = UserInfoActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
