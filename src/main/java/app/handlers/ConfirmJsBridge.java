/*
 * Exposes methods that JavaScript in the confirm activity's web page can call through the
 * JavascriptInterface annotation. The navigation methods start another activity and then finish
 * the confirm activity, so it is not left on the back stack. goToSupervision also forwards the
 * activity's userBean under the "USER_BEAN" extra. openCamera posts a ConfirmStatusTask with mode
 * 1 to the UI thread, because bridge calls arrive on a WebView background thread rather than the
 * main thread.
 */
package app.handlers;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.quaralin.supervision.entity.UserBean;
import com.quaralin.supervision.ui.ConfirmActivity;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.SupervisionActivity;

import kotlin.jvm.internal.Intrinsics;
import download.Logger;

public final class ConfirmJsBridge {
    public final ConfirmActivity activity;

    public ConfirmJsBridge(ConfirmActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void openCamera() {
        Logger.log("goToSupervision");
        ConfirmActivity confirmActivity = this.activity;
        confirmActivity.runOnUiThread(new ConfirmStatusTask(confirmActivity, 1));
    }

    @JavascriptInterface
    public final void goToSupervision() {
        Logger.log("goToSupervision");
        ConfirmActivity confirmActivity = this.activity;
        Intent intent = new Intent(confirmActivity, SupervisionActivity.class);
        UserBean userBean = confirmActivity.userBean;
        confirmActivity.startActivity(intent.putExtra("USER_BEAN", userBean));
        // Finishing after startActivity keeps the new screen as the only one left from this flow.
        confirmActivity.finish();
    }

    @JavascriptInterface
    public final void goToLogin() {
        Logger.log("goToLogin");
        ConfirmActivity confirmActivity = this.activity;
        confirmActivity.startActivity(new Intent(confirmActivity, LoginActivity.class));
        confirmActivity.finish();
    }

    @JavascriptInterface
    public final void errorCallback(String code) {
        Logger.log(Intrinsics.stringPlus("code: ", code));
        // Only the code "200105" is acted on: it opens the token-expired dialog with an empty
        // argument, while every other code is only logged.
        if (Intrinsics.areEqual(code, "200105")) {
            Logger.log(Intrinsics.stringPlus("code: ", code));
            this.activity.showTokenExpiredDialog("");
        }
    }
}
