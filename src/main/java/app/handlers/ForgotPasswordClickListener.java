/*
 * Handles two clicks on the login screen, picked by which constructor built it. Kind 0 shows the
 * account panel and hides the panel it was built with. Kind 1 checks the typed account, stores it
 * on the activity and asks the login view model to send a code to it. It then observes the
 * LiveData that sendCode returns and forwards the result through a ForwardingObserver to a
 * DispatchedLambda tied to the same panel binding.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaralin.supervision.ui.LoginActivity;

import app.api.request.LoginViewModel;
import app.binding.PanelBinding;
import app.binding.SupervisionChildItemBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.ForwardingObserver;
import app.resources.StringRes;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;
    public final SupervisionChildItemBinding binding;

    /**
     * This constructor sets kind 0, the back-to-account-panel action. Only the order of its
     * arguments tells it apart from the kind 1 constructor.
     */
    public ForgotPasswordClickListener(LoginActivity activity, SupervisionChildItemBinding binding) {
        this.kind = 0;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SupervisionChildItemBinding binding = this.binding;
        LoginActivity activity = this.activity;
        switch (kind) {
            // Shows the account panel first and then hides this listener's own panel, which moves
            // the user from this panel back to account entry.
            case 0: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$it");
                ((PanelBinding) activity.getBinding()).accountPanel.root.setVisibility(View.VISIBLE);
                binding.root.setVisibility(View.GONE);
                return;
            }
            // Every kind other than 0 lands here. The constructors only ever set 0 or 1.
            default: {
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(binding, "$it");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // progressText is cast to EditText, so the cast throws ClassCastException if that
                // view is anything else.
                EditText accountInput = (EditText) binding.progressText;
                // An empty account shows the account_not_null toast and sends nothing.
                // TextUtils.isEmpty only checks length, so an account of spaces still goes
                // through.
                if (TextUtils.isEmpty(accountInput.getText().toString())) {
                    String message = activity.getString(StringRes.account_not_null);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_not_null)");
                    activity.showToast(message);
                } else {
                    String account = accountInput.getText().toString();
                    // The account is stored before the request, so later steps such as the resend
                    // click can read activity.account.
                    activity.account = account;
                    LoginViewModel viewModel = (LoginViewModel) activity.viewModel;
                    // Without a view model the account is still stored, but no code is requested
                    // and nothing is observed.
                    if (viewModel != null) {
                        Intrinsics.checkNotNull(account);
                        androidx.lifecycle.LiveData liveData = viewModel.sendCode(account, new LoginResultHandler(activity, 2), true);
                        DispatchedLambda lambda = new DispatchedLambda(binding, 9, activity);
                        // With the activity as lifecycle owner, results arrive only while the
                        // activity is at least started, and the observer is removed when the
                        // activity is destroyed.
                        liveData.observe(activity, new ForwardingObserver(4, lambda));
                    }
                }
                return;
            }
        }
    }

    /**
     * This constructor sets kind 1, the send-code action, and takes the binding as its first
     * argument.
     */
    public ForgotPasswordClickListener(SupervisionChildItemBinding binding, LoginActivity activity) {
        this.kind = 1;
        this.binding = binding;
        this.activity = activity;
    }
}
