/*
 * Handles two buttons on the login screen, with the kind fixed by which constructor was used. Kind
 * 0 swaps the account panel for the forgot-password panel. The other kind checks that the account
 * and password are both non-empty. If they are, it starts a login request on the view model and
 * observes the result on the activity; if not, it shows a toast.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;

import com.quaralin.supervision.ui.LoginActivity;

import app.api.request.LoginViewModel;
import app.api.request.LiveDataForwarder;
import app.api.request.LoginRequest;
import app.binding.LoginAccountBinding;
import app.binding.PanelBinding;
import app.mvvm.BaseViewModel;
import app.resources.StringRes;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity linkedActivity;
    public final LoginAccountBinding linkedBinding;

    /**
     * Argument order alone decides the kind: (binding, activity) gives kind 1, which logs in, and
     * (activity, binding) gives kind 0. Swapping the arguments swaps the behavior.
     */
    public LoginClickListener(LoginAccountBinding binding, LoginActivity activity) {
        this.kind = 1;
        this.linkedBinding = binding;
        this.linkedActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LoginAccountBinding binding = this.linkedBinding;
        LoginActivity activity = this.linkedActivity;
        switch (kind) {
            case 0: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                ((PanelBinding) activity.getBinding()).forgetPasswordPanel.root.setVisibility(View.VISIBLE);
                binding.root.setVisibility(View.GONE);
                return;
            }
            default: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // TextUtils.isEmpty is true for null or zero-length text, so an entry made only of
                // spaces still passes.
                if (!TextUtils.isEmpty(binding.accountInput.getText().toString()) && !TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                    LoginViewModel viewModel = (LoginViewModel) activity.viewModel;
                    if (viewModel != null) {
                        // The values sent are read again through the activity's panel binding, not
                        // through the captured binding that was checked above.
                        String account = ((PanelBinding) activity.getBinding()).accountPanel.accountInput.getText().toString();
                        String password = ((PanelBinding) activity.getBinding()).accountPanel.passwordInput.getText().toString();
                        Intrinsics.checkNotNullParameter(account, "account");
                        Intrinsics.checkNotNullParameter(password, "password");
                        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                        // The request's result is forwarded into a new MutableLiveData. The
                        // observer is attached after the launch, but LiveData hands its latest
                        // value to a newly active observer, so an early result is not lost.
                        BaseViewModel.launchWithDefaults(viewModel, new LoginRequest(viewModel, account, password, null), new LiveDataForwarder(liveData, 9), null, false, false, 28);
                        // The observer is bound to the activity's lifecycle and stops receiving
                        // updates once the activity is destroyed.
                        liveData.observe(activity, new ResultObserver(activity, 2));
                    }
                } else {
                    // When the view model is null, valid input does nothing and no toast is shown.
                    String message = activity.getString(StringRes.account_password_not_null);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_password_not_null)");
                    activity.showToast(message);
                }
                return;
            }
        }
    }

    public LoginClickListener(LoginActivity activity, LoginAccountBinding binding) {
        this.kind = 0;
        this.linkedActivity = activity;
        this.linkedBinding = binding;
    }
}
