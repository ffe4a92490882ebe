/*
 * Hosts three fragments in one container and switches among them through three tab groups,
 * starting on the home fragment. initView saves the current token to preferences and passes the
 * user object from the launching intent to the home and mine fragments. It then adds all three
 * fragments with two hidden, sets the tab icons and colors, and hands tab clicks to
 * MainTabClickListener. initListener observes an upgrade check from the view model, and
 * createBinding inflates the layout and fails fast if any required view is absent. onDestroy stops
 * the service named by serviceIntent when that field is set.
 */
package com.quaralin.supervision.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.UserBean;

import androidx.viewbinding.ViewBindings;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.MipmapRes;

import session.TokenHolder;

import app.mvvm.ForwardingObserver;

import app.binding.GroupedIconBinding;

import app.handlers.HomeFragment;
import app.handlers.MainTabClickListener;
import app.handlers.MineFragment;
import app.handlers.TaskListFragment;

import download.Logger;

import app.api.request.MainViewModel;

import app.supervision.callbacks.ActionDispatcher;

import base.Binding;

import java.io.Serializable;

import utils.ViewUtils;

public final class MainActivity extends BaseActivity<MainViewModel, GroupedIconBinding> {
    /**
     * All three fragments are created with the activity, so later show and hide calls act on these
     * same instances.
     */
    public final TaskListFragment taskListFragment = new TaskListFragment();
    /**
     * Null when the launching intent carried no USER_BEAN extra.
     */
    public UserBean userBean;
    public final HomeFragment homeFragment;
    public final MineFragment mineFragment;
    /**
     * Only read by onDestroy here. It stays null unless other code assigns it, and if assigned,
     * the service it names is stopped.
     */
    public Intent serviceIntent;

    public MainActivity() {
        this.mineFragment = new MineFragment();
        this.homeFragment = new HomeFragment();
    }

    @Override
    public final void initView() {
        // apply() writes to disk asynchronously, so the value is
        // visible through this SharedPreferences at once but may not be on disk yet.
        SharedPreferences.Editor editor = AppApplication.instance.getSharedPreferences("sp_config", MODE_PRIVATE).edit();
        // Stores the token under authorization in the sp_config file, so it stays available after
        // this activity ends.
        editor.putString("authorization", TokenHolder.token);
        editor.apply();
        Serializable serializableExtra = getIntent().getSerializableExtra("USER_BEAN");
        // A non-null extra of another type would throw ClassCastException at this cast.
        this.userBean = serializableExtra != null ? (UserBean) serializableExtra : null;
        // Logs the user's id, or null when no user was passed.
        Logger.log("user: " + (userBean != null ? Integer.valueOf(userBean.getId()) : null));
        // Each fragment gets its own Bundle; taskListFragment gets no arguments at all.
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_BEAN", userBean);
        mineFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("USER_BEAN", userBean);
        homeFragment.setArguments(bundle2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // All three share the frameLayout container. Hiding two of them leaves homeFragment as the
        // visible one once this transaction runs.
        transaction.add(IdRes.frameLayout, taskListFragment, null);
        transaction.add(IdRes.frameLayout, mineFragment, null);
        transaction.add(IdRes.frameLayout, homeFragment, null);
        transaction.hide(taskListFragment);
        transaction.hide(mineFragment);
        // commit() schedules the transaction rather than running it at once. The second
        // transaction below is committed later, so it runs after this one.
        transaction.commit();
        // The icons and colors show the home tab as selected: blue for the home icon and text,
        // gray for the other two tabs.
        getBinding().ivMainTab.setImageResource(MipmapRes.ic_main_tab_norma);
        getBinding().tvMainTab.setTextColor(getResources().getColor(ColorRes.gray_8792A7));
        getBinding().ivMineTab.setImageResource(MipmapRes.ic_mine_tab_norma);
        getBinding().tvMineTab.setTextColor(getResources().getColor(ColorRes.gray_8792A7));
        getBinding().ivHomeTab.setImageResource(MipmapRes.ic_home_tab);
        getBinding().tvHomeTab.setTextColor(getResources().getColor(ColorRes.blue_0054AC));
        // Repeats the hide calls and shows homeFragment explicitly, which leaves the same visible
        // fragment as the first transaction.
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        FragmentTransaction showTransaction = supportFragmentManager2.beginTransaction();
        showTransaction.hide(taskListFragment);
        showTransaction.hide(mineFragment);
        showTransaction.show(homeFragment);
        showTransaction.commit();
        Group homeTab = getBinding().homeTab;
        // Home uses the two-argument constructor, while mine and main pass the binding and 1 or 2,
        // so each listener knows which tab it belongs to.
        ViewUtils.setOnClick(homeTab, new MainTabClickListener(this, getBinding()));
        Group mineTab = getBinding().mineTab;
        ViewUtils.setOnClick(mineTab, new MainTabClickListener(getBinding(), this, 1));
        Group mainTab = getBinding().mainTab;
        ViewUtils.setOnClick(mainTab, new MainTabClickListener(getBinding(), this, 2));
    }

    @Override
    public final void initListener() {
        // Reads the base class's viewModel field once; nothing is observed if it is null.
        MainViewModel model = viewModel;
        if (model != null) {
            // Passing this activity as the lifecycle owner ties the observer to it, so the
            // observer stops receiving updates once the activity is destroyed.
            model.fetchSelfUpgrade().observe(this, new ForwardingObserver(5, new ActionDispatcher(14, this)));
        }
    }

    @Override
    public final GroupedIconBinding createBinding() {
        NullPointerException nullPointerException;
        View view = getLayoutInflater().inflate(LayoutRes.activity_main, null, false);
        // barrier, frameLayout, layout, line and line1 only have to exist. The binding keeps just
        // the three groups, three icons and three labels.
        int id = IdRes.barrier;
        // The assignment inside the condition updates id before the frame layout lookup, so a
        // missing frame layout is reported by its own id, not the barrier's.
        if (((Barrier) ViewBindings.findChildViewById(view, id)) != null && ((FrameLayout) ViewBindings.findChildViewById(view, (id = IdRes.frameLayout))) != null) {
            id = IdRes.home_tab;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = IdRes.iv_home_tab;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = IdRes.iv_main_tab;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = IdRes.iv_mine_tab;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = IdRes.layout;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                id = IdRes.line;
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = IdRes.line1;
                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                        id = IdRes.main_tab;
                                        Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                        if (group2 != null) {
                                            id = IdRes.mine_tab;
                                            Group group3 = (Group) ViewBindings.findChildViewById(view, id);
                                            if (group3 != null) {
                                                id = IdRes.tv_home_tab;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = IdRes.tv_main_tab;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = IdRes.tv_mine_tab;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            // Reached only if all fourteen lookups succeeded.
                                                            // For example, if line1 were absent, the chain would
                                                            // stop with id set to line1, and the throw below
                                                            // would name it.
                                                            return new GroupedIconBinding((ConstraintLayout) view, group, imageView, imageView2, imageView3, group2, group3, textView, textView2, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Single throw for every failed lookup; id always holds the id of the view that was
        // checked last.
        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }

    @Override
    public final Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final void onBackPressed() {
        // Only delegates to the base behavior.
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the service is stopped afterwards, only if serviceIntent
        // was set.
        super.onDestroy();
        Logger.log("onDestroy");
        if (this.serviceIntent != null) {
            Logger.log("stopService");
            // stopService returns false, rather than failing, when the named service is not
            // running.
            stopService(this.serviceIntent);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Passes every key event to the base class unchanged.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
