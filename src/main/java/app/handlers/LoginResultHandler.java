/*
 * Reacts to results of login-screen requests, with one callback class serving several uses chosen
 * by the action code. Code 0 shows the hotline panel with a formatted phone number. Code 1 routes
 * a logged-in user to the next screen by user type and confirm status. Code 2 or any other code
 * reports an ApiException. Error reporting switches on the same code: action 2 shows a toast, and
 * every other action writes into the account panel.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaralin.supervision.entity.HotlineInfo;
import com.quaralin.supervision.entity.UserBean;
import com.quaralin.supervision.ui.ConfirmActivity;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.MainActivity;
import com.quaralin.supervision.ui.SupervisionActivity;

import java.util.Arrays;

import app.api.request.LoginViewModel;
import app.api.request.LiveDataForwarder;
import app.api.request.PageQueryRequest;
import app.binding.ExpandableGroupItemBinding;
import app.binding.PanelBinding;
import app.coroutine.DispatchedLambda;
import api.ApiException;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.StringRes;
import download.Logger;

/**
 * Extends the Kotlin Lambda with arity 1 so it can be passed wherever a one-argument Kotlin
 * function is expected; invoke always returns Unit.
 */
public final class LoginResultHandler extends Lambda implements Function1 {

    public final int action;
    public final LoginActivity activity;

    public LoginResultHandler(LoginActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            case 0:
                HotlineInfo hotlineInfo = (HotlineInfo) value;
                PanelBinding binding = (PanelBinding) activity.getBinding();
                binding.accountPanel.root.setVisibility(View.GONE);
                ExpandableGroupItemBinding hotlinePanel = binding.hotlinePanel;
                hotlinePanel.root.setVisibility(View.VISIBLE);

                String hotline = hotlineInfo.getOfficePhone();
                // A null or empty office phone falls back to the not-yet-opened text, so the
                // template always has a string to substitute.
                if (TextUtils.isEmpty(hotline)) {
                    hotline = activity.getString(StringRes.text_not_yet_opened);
                }
                String template = activity.getString(StringRes.text_hotline_msg);
                Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.text_hotline_msg)");
                // The hotline is the template's single argument, and the result is parsed as HTML
                // so that markup in the string resource renders styled in the title.
                String message = String.format(template, Arrays.copyOf(new Object[]{hotline}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                Spanned spanned = Html.fromHtml(message);

                hotlinePanel.titleText.setText(spanned);
                Button button = (Button) hotlinePanel.actionView;
                // The panel's action button gets an ActionClickListener with action 2 that holds
                // this panel binding.
                button.setOnClickListener(new ActionClickListener(activity, 2, hotlinePanel));
                return unit;
            case 1:
                final UserBean user = (UserBean) value;
                String logText = "ace: " + user;
                Logger.log(logText);
                // User type 00 or 04 goes straight to the main screen, and type 01 is split
                // further by confirm status. Any other type, including null, stays on the login
                // screen with an error.
                if (Intrinsics.areEqual(user.getUserType(), "00") || Intrinsics.areEqual(user.getUserType(), "04")) {
                    Intent mainIntent = new Intent(activity, MainActivity.class).putExtra("USER_BEAN", user);
                    activity.startActivity(mainIntent);
                    // Each navigating branch finishes the login activity, so pressing back does
                    // not return to it.
                    activity.finish();
                } else if (Intrinsics.areEqual(user.getUserType(), "01")) {
                    if (Intrinsics.areEqual(user.getConfirmStatus(), "0")) {
                        LoginViewModel request = (LoginViewModel) activity.viewModel;
                        // With no view model attached, confirm status 0 does nothing.
                        if (request != null) {
                            androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                            // The query result is forwarded into a fresh LiveData observed with
                            // this activity as lifecycle owner. Navigation for this case therefore
                            // happens only when that result reaches the DispatchedLambda, which
                            // also carries the user.
                            BaseViewModel.launchWithDefaults(request, new PageQueryRequest(request, 1, 10, null), new LiveDataForwarder(liveData, 6), null, true, true, 20);
                            final DispatchedLambda dispatchedLambda = new DispatchedLambda(activity, 8, user);
                            liveData.observe(activity, new ForwardingObserver(4, dispatchedLambda));
                        }
                    } else if (Intrinsics.areEqual(user.getConfirmStatus(), "1")) {
                        Intent supervisionIntent = new Intent(activity, SupervisionActivity.class)
                                .putExtra("USER_BEAN", user);
                        activity.startActivity(supervisionIntent);
                        activity.finish();
                    } else {
                        Intent confirmIntent = new Intent(activity, ConfirmActivity.class).putExtra("USER_BEAN", user);
                        activity.startActivity(confirmIntent);
                        activity.finish();
                    }
                } else {
                    activity.showError("用户没有系统权限");
                }
                return unit;
            case 2:
                // Case 2 and the default treat the value alike; they differ only inside
                // handleError, which switches on the same action code.
                handleError((ApiException) value);
                return unit;
            default:
                ApiException error = (ApiException) value;
                handleError(error);
                return unit;
        }
    }

    /**
     * Action 2 only toasts the message. Every other action shows it in the account panel's error
     * tip, cancels any running countdown and restores the send-again button, so a new code can be
     * requested at once.
     */
    public final void handleError(ApiException apiException) {
        int action = this.action;
        LoginActivity loginActivity = this.activity;
        switch (action) {
            default:
                Intrinsics.checkNotNullParameter(apiException, "<anonymous parameter 0>");
                TextView textView = LoginActivity.bindingOf(loginActivity).accountPanel.errorTip;
                textView.setVisibility(View.VISIBLE);
                textView.setText(apiException.errorMessage);

                CountDownTimer countDownTimer = loginActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                PanelBinding binding = (PanelBinding) loginActivity.getBinding();
                Button button = binding.checkCodePanel.sendAgainButton;
                button.setText(loginActivity.getString(StringRes.text_send_again));
                button.setEnabled(true);

                return;
            case 2:
                Intrinsics.checkNotNullParameter(apiException, "e");
                loginActivity.showToast(apiException.errorMessage);
                return;
        }
    }
}
