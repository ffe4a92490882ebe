package com.quaralin.supervision.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.UserBean;

import app.api.request.AuthorizedQueryRequest;
import app.api.request.EmptyRequest;
import app.api.request.LoginViewModel;
import app.api.request.LiveDataForwarder;
import app.binding.PlainRootBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.ForwardingObserver;
import app.mvvm.SingleLiveEvent;
import app.resources.LayoutRes;
import kotlin.Unit;

/**
 * Launcher: with the token an earlier log in saved (sp_config/authorization) it fetches the user
 * and routes by user type once both the splash delay and the answer are in; with no token, or a
 * rejected one, it opens the login screen.
 */
public final class SplashActivity extends BaseActivity<LoginViewModel, PlainRootBinding> {
    public static final long DELAY_MS = 1000L;
    public UserBean userBean;
    public boolean ready;
    private DispatchedLambda route;

    @Override
    public PlainRootBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.activity_splash, null, false);
        return new PlainRootBinding((ConstraintLayout) view);
    }

    @Override
    public void initView() {
        String token = AppApplication.instance.getSharedPreferences("sp_config", MODE_PRIVATE).getString("authorization", "");
        if (TextUtils.isEmpty(token)) {
            openLogin();
            return;
        }
        route = new DispatchedLambda(token, 12, this);
        // The view model is made here rather than by BaseActivity, so that a rejected token opens
        // the login screen instead of the token-expired dialog.
        LoginViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LoginViewModel.class);
        ((SingleLiveEvent) viewModel.getLiveEvents().dialogEvents.getValue()).observe(this, new ForwardingObserver(0, it -> openLogin()));
        MutableLiveData user = new MutableLiveData();
        user.observe(this, new ForwardingObserver(0, route));
        viewModel.runRequest(new AuthorizedQueryRequest(viewModel, token, null), new LiveDataForwarder(user, 12), error -> openLogin(), false, new EmptyRequest(null), false);
        new Handler(Looper.getMainLooper()).postDelayed(this::onDelayDone, DELAY_MS);
    }

    private void onDelayDone() {
        if (isFinishing()) {
            return;
        }
        boolean userIn = userBean != null;
        ready = true;
        if (userIn) {
            route.invoke(userBean);
        }
    }

    private Unit openLogin() {
        if (!isFinishing()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return Unit.INSTANCE;
    }
}
