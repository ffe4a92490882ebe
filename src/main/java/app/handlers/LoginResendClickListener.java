/*
 * Handles two kinds of click on the login screen, chosen by the action code given at construction.
 * Code 0 restarts the resend countdown and asks the view model to send a code to the stored
 * account. Any other code hides the password-changed panel and shows the account panel again.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quaralin.supervision.ui.LoginActivity;

import app.api.request.LoginViewModel;
import app.binding.PanelBinding;

public final class LoginResendClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginResendClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The countdown starts before the view model is checked, so it runs even when no
                // view model is attached and no request goes out.
                activity.startCountdown();
                LoginViewModel viewModel = (LoginViewModel) activity.viewModel;
                if (viewModel == null) {
                    return;
                } else {
                    String phone = activity.account;
                    Intrinsics.checkNotNull(phone);
                    // Results arrive through a LoginResultHandler with action 3. On error, that
                    // handler shows the message under the account panel, cancels the countdown and
                    // re-enables the send-again button.
                    viewModel.sendCode(phone, new LoginResultHandler(activity, 3), false);
                }
                return;
            }
            default: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((PanelBinding) activity.getBinding()).accountPanel.root.setVisibility(View.VISIBLE);
                ((PanelBinding) activity.getBinding()).passwordChangedPanel.root.setVisibility(View.GONE);
                return;
            }
        }
    }
}
