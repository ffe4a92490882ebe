package app.handlers;

import android.content.Intent;
import android.view.View;

import com.quaralin.supervision.ui.ConfirmActivity;
import com.quaralin.supervision.ui.LoginActivity;

import app.binding.WebContentBinding;
import download.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 reloads the web content; any other kind opens the login screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmActivity activity;


    public ConfirmClickListener(ConfirmActivity activity, int type) {

        this.kind =type;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfirmActivity this$0 = this.activity;
                int unused = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Logger.log("loadUrl");
                WebContentBinding binding = (WebContentBinding) this$0.getBinding();
                Runnable loadTask = new ConfirmStatusTask(this$0, 0);
                // Posting queues the task on the web view's message queue, so it runs on the UI
                // thread after this click returns.
                binding.webView.post(loadTask);
                return;
            default:
                ConfirmActivity this$02 = this.activity;
                int unused2 = ConfirmActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // This activity is not finished here and stays beneath the login screen.
                this$02.startActivity(new Intent(this$02, LoginActivity.class));
                return;
        }
    }
}
