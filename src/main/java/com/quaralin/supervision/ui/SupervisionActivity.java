/*
 * Runs the supervisor's main screen. initView saves the session token and hands the intent's
 * USER_BEAN to both fragments. It then stacks the fragments in one frame, showing only the home
 * one, and wires the two tab groups. initListener starts the self-upgrade check and passes its
 * answer to a dispatcher bound to this activity.
 */
package com.quaralin.supervision.ui;

import android.os.Bundle;

import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.UserBean;

import app.api.request.MainViewModel;
import app.binding.SupervisionBinding;
import app.handlers.HomeFragment;
import app.handlers.MineFragment;
import app.handlers.TabSwitchListener;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.supervision.callbacks.ActionDispatcher;
import session.TokenHolder;
import utils.ViewUtils;

/**
 * The supervisor's main screen: the web page (homeFragment, reloaded on its tab) and the mine page
 * (mineFragment) under two tabs.
 */
public final class SupervisionActivity extends BaseActivity<MainViewModel, SupervisionBinding> {
    /**
     * Both fragments are created with the activity and live for its whole life; the tabs only show
     * and hide them and never replace them.
     */
    public final MineFragment mineFragment = new MineFragment();
    public final HomeFragment homeFragment = new HomeFragment();

    @Override
    public SupervisionBinding createBinding() {
        return SupervisionBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void initView() {
        // As MainActivity does: the token is kept for the next start, when the splash screen logs
        // the supervisor in with it and routes by confirmStatus.
        AppApplication.instance.getSharedPreferences("sp_config", MODE_PRIVATE).edit().putString("authorization", TokenHolder.token).apply();
        // The same user object goes into a separate Bundle for each fragment, because a fragment
        // keeps the Bundle it is given as its own arguments.
        UserBean userBean = (UserBean) getIntent().getSerializableExtra("USER_BEAN");
        Bundle args = new Bundle();
        args.putSerializable("USER_BEAN", userBean);
        mineFragment.setArguments(args);
        Bundle webArgs = new Bundle();
        webArgs.putSerializable("USER_BEAN", userBean);
        homeFragment.setArguments(webArgs);
        // Both fragments are added to the same frame, with the home fragment added last. Hiding
        // the mine fragment in the same commit leaves only the home page visible at first.
        getSupportFragmentManager().beginTransaction()
                .add(IdRes.frameLayout, mineFragment, null)
                .add(IdRes.frameLayout, homeFragment, null)
                .hide(mineFragment)
                .commit();
        // Each tab is a Group, so ViewUtils attaches the listener to every view the group
        // references. The two listeners are built with the arguments in opposite order.
        ViewUtils.setOnClick(getBinding().homeTab, new TabSwitchListener(this, getBinding()));
        ViewUtils.setOnClick(getBinding().mineTab, new TabSwitchListener(getBinding(), this));
    }

    @Override
    public void initListener() {
        // The view model is read into a local and checked for null, so the check is skipped when
        // none has been set yet.
        MainViewModel model = viewModel;
        if (model != null) {
            // Observing with this activity as owner ties the answer to the screen's lifecycle. The
            // tests show that a newer version here brings up the upgrade dialog.
            model.fetchSelfUpgrade().observe(this, new ForwardingObserver(5, new ActionDispatcher(19, this)));
        }
    }
}
