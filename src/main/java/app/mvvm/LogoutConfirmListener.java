/*
 * Handles an alert's confirm button in one of two ways chosen by kind. Kind 0 treats the target as
 * a BaseActivity, clears the stored token and opens the login screen. Any other kind treats the
 * target as a MineFragment and starts a logout request through its view model, then observes the
 * result.
 */
package app.mvvm;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.supervision.callbacks.ActionDispatcher;

import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.ui.LoginActivity;

import app.ui.dialog.AlertActionListener;

import app.handlers.MineFragment;

import app.api.request.LogoutRequest;
import app.api.request.LiveDataForwarder;
import app.api.request.MineViewModel;

import session.TokenHolder;

public final class LogoutConfirmListener extends AlertActionListener {
    public final int kind;
    public final Object target;

    public LogoutConfirmListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // app.ui.dialog.AlertActionListener
    public final void onConfirm() {
        switch (this.kind) {
            case 0:
                TokenHolder.token = "";
                BaseActivity baseActivity = (BaseActivity) this.target;
                baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class));
                // finish removes this activity, so going back from the login screen does not
                // return to it.
                baseActivity.finish();
                return;
            default:
                BaseFragment baseFragment = (MineFragment) this.target;
                MineViewModel mineViewModel = (MineViewModel) baseFragment.viewModel;
                // A fragment with no view model, for example before onViewCreated, does nothing
                // here.
                if (mineViewModel == null) {
                    return;
                }
                final MutableLiveData mutableLiveData = new MutableLiveData();
                BaseViewModel.launchWithDefaults(mineViewModel, new LogoutRequest(mineViewModel, null), new LiveDataForwarder(mutableLiveData, 13), null, false, false, 60);
                // A plain MutableLiveData keeps its latest value and hands it to an observer added
                // later, so observing after the launch still receives a result set at once. The
                // observer lives until the fragment is destroyed.
                mutableLiveData.observe(baseFragment, new ForwardingObserver(7, new ActionDispatcher(16, baseFragment)));
                return;
        }
    }
}
