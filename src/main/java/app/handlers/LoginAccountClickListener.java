package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaralin.supervision.ui.LoginActivity;

import app.api.request.KeywordSearchRequest;
import app.binding.PanelBinding;
import app.binding.SupervisionChildItemBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.ForwardingObserver;
import app.resources.StringRes;

public final class LoginAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity mainActivity;
    public final SupervisionChildItemBinding itemViewBinding;

    public LoginAccountClickListener(LoginActivity activity, SupervisionChildItemBinding binding) {
        this.kind = 0;
        this.mainActivity = activity;
        this.itemViewBinding = binding;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SupervisionChildItemBinding binding = this.itemViewBinding;
        LoginActivity activity = this.mainActivity;
        switch (kind) {
            case 0: {
                int requestCode = LoginActivity.REQUEST_CODE;
                e8.v_2.k(activity, "this$0");
                e8.v_2.k(binding, "$it");
                ((PanelBinding) activity.getBinding()).bodyPanel.root.setVisibility(0);
                binding.root.setVisibility(8);
                return;
            }
            default: {
                int requestCode = LoginActivity.REQUEST_CODE;
                e8.v_2.k(binding, "$it");
                e8.v_2.k(activity, "this$0");
                EditText accountInput = (EditText) binding.accountInput;
                if (TextUtils.isEmpty(accountInput.getText().toString())) {
                    String message = activity.getString(StringRes.account_not_null);
                    e8.v_2.j(message, "getString(R.string.account_not_null)");
                    activity.showToast(message);
                } else {
                    String account = accountInput.getText().toString();
                    activity.account = account;
                    KeywordSearchRequest viewModel = (KeywordSearchRequest) activity.viewModel;
                    if (viewModel != null) {
                        e8.v_2.h(account);
                        androidx.lifecycle.b0_2 liveData = viewModel.requestCode(account, new LoginCallback(activity, 2), true);
                        DispatchedLambda lambda = new DispatchedLambda(binding, 9, activity);
                        liveData.e(activity, new ForwardingObserver(4, lambda));
                    }
                }
                return;
            }
        }
    }

    public LoginAccountClickListener(SupervisionChildItemBinding binding, LoginActivity activity) {
        this.kind = 1;
        this.itemViewBinding = binding;
        this.mainActivity = activity;
    }
}
