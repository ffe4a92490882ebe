/*
 * An Observer whose reaction to a new value depends on kind. Kinds 0 and 1 show a save-success
 * toast on a UserInfoActivity. Any other kind treats the value as a login token, stores it, and
 * starts an authorized query whose result goes to a LoginResultHandler. The activity must be the
 * subclass matching the kind, or the cast fails.
 */
package app.handlers;

import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.UserInfoActivity;

import androidx.lifecycle.Observer;
import session.TokenHolder;
import app.api.request.LoginViewModel;
import app.api.request.AuthorizedQueryRequest;
import app.api.request.LiveDataForwarder;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.resources.StringRes;

public final class ResultObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;


    public ResultObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            // The emitted value is ignored here; any emission counts as a successful save.
            case 0:
                BaseActivity baseActivity = this.activity;
                String string = baseActivity.getString(StringRes.text_save_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.text_save_success)");
                ((UserInfoActivity) baseActivity).showToast(string);
                return;
            case 1:
                BaseActivity baseActivity2 = this.activity;
                String string2 = baseActivity2.getString(StringRes.text_save_success);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_save_success)");
                ((UserInfoActivity) baseActivity2).showToast(string2);
                return;
            default:
                // Store the received token, then request authorization with it
                String token = value.toString();
                Intrinsics.checkNotNullParameter(token, "<set-?>");
                // TokenHolder.token is a static field, so the new token replaces any earlier one
                // for all readers before the query below starts.
                TokenHolder.token = token;
                LoginActivity activity = (LoginActivity) this.activity;
                int unused = LoginActivity.DEFAULT_VALUE;
                LoginViewModel vm = (LoginViewModel) activity.viewModel;
                // If the view model is missing, the token is still stored but no query is sent.
                if(vm != null) {
                    // The query uses the token just stored, read back from TokenHolder.
                    String storedToken = TokenHolder.token;
                    MutableLiveData result = new MutableLiveData();
                    BaseViewModel.launchWithDefaults(vm, new AuthorizedQueryRequest(vm, storedToken, null), new LiveDataForwarder(result, 8), null, false, false, 20);
                    LoginResultHandler resultHandler = new LoginResultHandler(activity, 1);
                    // The query result is observed with the login activity as owner and passed on
                    // to a LoginResultHandler built with 1.
                    result.observe(activity, new ForwardingObserver(4, resultHandler));
                }
                return;
        }
    }
}
