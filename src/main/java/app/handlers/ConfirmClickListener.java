/*
 * Handles two buttons of a ConfirmActivity. Kind 0 logs and posts a ConfirmStatusTask onto the web
 * view, and any other kind opens LoginActivity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.quaralin.supervision.ui.ConfirmActivity;
import com.quaralin.supervision.ui.LoginActivity;

import app.binding.WebContentBinding;
import download.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * 0 selects the web view branch, and every other value selects the login branch.
     */
    public final int kind;
    public final ConfirmActivity activity;


    public ConfirmClickListener(ConfirmActivity activity, int kind) {

        this.kind =kind;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfirmActivity confirmActivity = this.activity;
                int unused = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmActivity, "this$0");
                Logger.log("loadUrl");
                WebContentBinding binding = (WebContentBinding) confirmActivity.getBinding();
                // Posting to the web view runs the task later on the UI thread, after onClick
                // returns, rather than inside the click.
                Runnable loadTask = new ConfirmStatusTask(confirmActivity, 0);
                binding.webView.post(loadTask);
                return;
            default:
                ConfirmActivity confirmActivity2 = this.activity;
                int unused2 = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmActivity2, "this$0");
                confirmActivity2.startActivity(new Intent(confirmActivity2, LoginActivity.class));
                return;
        }
    }
}
