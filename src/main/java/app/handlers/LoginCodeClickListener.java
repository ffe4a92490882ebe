/*
 * Handles two buttons on the verification-code panel, with the kind fixed by constructor argument
 * order: (activity, binding) gives 0 and (binding, activity) gives 1. Kind 0 goes back to the
 * forgot-password panel, hides the code panel and stops the activity's countdown timer. The other
 * kind requires a non-empty code. It sends that code through a verify-code request and passes the
 * result to a DispatchedLambda that holds both the code binding and the activity.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.quaralin.supervision.ui.LoginActivity;

import app.api.request.LoginViewModel;
import app.api.request.LiveDataForwarder;
import app.api.request.VerifyCodeRequest;
import app.binding.CheckCodeBinding;
import app.binding.PanelBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.StringRes;

public final class LoginCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckCodeBinding codeBinding;
    public final LoginActivity activity;

    public LoginCodeClickListener(LoginActivity activity, CheckCodeBinding codeBinding) {
        this.kind = 0;
        this.activity = activity;
        this.codeBinding = codeBinding;
    }

    public LoginCodeClickListener(CheckCodeBinding codeBinding, LoginActivity activity) {
        this.kind = 1;
        this.codeBinding = codeBinding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CheckCodeBinding binding = this.codeBinding;
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                ((PanelBinding) activity.getBinding()).forgetPasswordPanel.root.setVisibility(View.VISIBLE);
                binding.root.setVisibility(View.GONE);
                // The timer is cancelled so the countdown does not keep running after the user
                // leaves the panel. It may be null if no countdown was started, hence the check.
                CountDownTimer timer = activity.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }

                return;
            }
            default: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty code produces a toast and no request.
                if (TextUtils.isEmpty(binding.codeInput.getText().toString())) {
                    String message = activity.getString(StringRes.text_code_not_null);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_code_not_null)");
                    activity.showToast(message);
                } else {
                    // When the view model is null, a non-empty code does nothing.
                    LoginViewModel viewModel = (LoginViewModel) activity.viewModel;
                    if (viewModel != null) {
                        String code = binding.codeInput.getText().toString();
                        Intrinsics.checkNotNullParameter(code, "code");
                        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                        // The result is forwarded into a fresh MutableLiveData that is observed
                        // just below. LiveData keeps the latest value for an observer that
                        // attaches later.
                        BaseViewModel.launchWithDefaults(viewModel, new VerifyCodeRequest(viewModel, code, null), new LiveDataForwarder(liveData, 4), null, false, false, 28);
                        DispatchedLambda lambda = new DispatchedLambda(binding, 10, activity);
                        // The observer is tied to the activity's lifecycle.
                        liveData.observe(activity, new ForwardingObserver(4, lambda));
                    }
                }

                return;
            }
        }
    }
}
