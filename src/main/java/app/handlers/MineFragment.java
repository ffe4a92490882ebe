/*
 * Builds and drives the profile screen. createBinding inflates the layout and checks that every
 * required view exists, throwing with the resource name of the first one that is absent. onReady
 * reads the user passed in the arguments, pads the toolbar below the status bar, sets a fixed
 * version label and wires three click targets to MineClickListener modes. When no user was passed,
 * it asks MineViewModel for the user info and forwards the LiveData result to a DispatchedLambda
 * bound to this fragment and its binding. The user field is shared with MineClickListener, which
 * reads it when opening the user-info screen.
 */
package app.handlers;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.quaralin.supervision.entity.UserBean;
import com.google.android.material.card.MaterialCardView;

import java.io.Serializable;

import app.api.request.MineViewModel;
import app.binding.FragmentMineBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.BaseFragment;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.resources.LayoutRes;
import kotlin.jvm.internal.Intrinsics;
import download.Logger;
import util.StatusBarUtils;
import base.Binding;

public final class MineFragment extends BaseFragment<MineViewModel, FragmentMineBinding> {
    public static final int FLAG_DEFAULT;
    /**
     * Set in onReady from the USER_BEAN argument, or to null when it is absent. MineClickListener
     * mode 0 passes this value to UserInfoActivity.
     */
    public UserBean user;

    static {
        FLAG_DEFAULT = 0;
    }

    @Override
    public final FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container. Its root is cast to
        // ConstraintLayout on success, so the layout root must be a ConstraintLayout or the cast
        // throws.
        View view = inflater.inflate(LayoutRes.fragment_mine, container, false);
        int viewId = IdRes.btn_logout;
        // viewId tracks the last id looked up, so the exception names the first missing view.
        Button logoutButton = (Button) ViewBindings.findChildViewById(view, viewId);
        if (logoutButton != null) {
            viewId = IdRes.card_mine_chang_password;
            MaterialCardView changePasswordCard = (MaterialCardView) ViewBindings.findChildViewById(view, viewId);
            if (changePasswordCard != null) {
                viewId = IdRes.card_mine_user_info;
                MaterialCardView userInfoCard = (MaterialCardView) ViewBindings.findChildViewById(view, viewId);
                if (userInfoCard != null) {
                    viewId = IdRes.card_mine_version;
                    // Several views, such as this version card and the image views below, are only
                    // checked for presence and are not kept in the binding. Removing any of them
                    // from the layout still makes createBinding throw.
                    if ((MaterialCardView) ViewBindings.findChildViewById(view, viewId) != null) {
                        viewId = IdRes.cardView;
                        if ((CardView) ViewBindings.findChildViewById(view, viewId) != null) {
                            viewId = IdRes.imageView;
                            if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                viewId = IdRes.iv_chang_password;
                                if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                    viewId = IdRes.iv_icon;
                                    if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                        viewId = IdRes.iv_mine_user;
                                        if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                            viewId = IdRes.iv_version;
                                            if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                                viewId = IdRes.test;
                                                if ((TextView) ViewBindings.findChildViewById(view, viewId) != null) {
                                                    viewId = IdRes.text_user_name;
                                                    TextView userNameText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (userNameText != null) {
                                                        viewId = IdRes.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
                                                        if (toolbar != null) {
                                                            viewId = IdRes.tv_chang_password;
                                                            if ((TextView) ViewBindings.findChildViewById(view, viewId) != null) {
                                                                viewId = IdRes.tv_mine_user;
                                                                if ((TextView) ViewBindings.findChildViewById(view, viewId) != null) {
                                                                    viewId = IdRes.tv_version;
                                                                    TextView versionText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (versionText != null) {
                                                                        // Seven views reach the binding: the root, the
                                                                        // logout button, the two cards, the user-name text,
                                                                        // the toolbar and the version text.
                                                                        return new FragmentMineBinding((ConstraintLayout) view, logoutButton, changePasswordCard, userInfoCard, userNameText, toolbar, versionText);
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
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns viewId into its resource
        // name, so a layout without tv_version reports that id in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    @Override
    public final void onReady() {
        // getArguments is null when the fragment was created without a Bundle, and that case
        // leaves user null.
        Bundle arguments = this.getArguments();
        Serializable serializable;
        UserBean bean;
        // The cast assumes the value under USER_BEAN is a UserBean, so a Serializable of any other
        // type throws ClassCastException.
        if (arguments != null && (serializable = arguments.getSerializable("USER_BEAN")) != null) {
            bean = (UserBean) serializable;
        } else {
            bean = null;
        }
        this.user = bean;
        StringBuilder stringBuilder = new StringBuilder("user: ");
        UserBean currentUser = this.user;
        // Logs the user's id, or the text "null" when no user was passed.
        Logger.log(stringBuilder.append(currentUser != null ? Integer.valueOf(currentUser.getId()) : null).toString());
        FragmentMineBinding fragmentMineBinding = (FragmentMineBinding) this.getBinding();
        View toolbar = fragmentMineBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Top padding equal to the status bar height pushes the toolbar's content below the status
        // bar.
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this.getActivity()), 0, 0);
        // The version label is a fixed string literal and is not read from the package info.
        fragmentMineBinding.tvVersion.setText("\u5f53\u524d\u7248\u672c 1.0.2");
        MineClickListener mineClickListener = new MineClickListener(this, 0);
        fragmentMineBinding.cardUserInfo.setOnClickListener(mineClickListener);
        mineClickListener = new MineClickListener(this, 1);
        fragmentMineBinding.cardChangePassword.setOnClickListener(mineClickListener);
        MineClickListener mineClickListener2 = new MineClickListener(this, 2);
        fragmentMineBinding.btnLogout.setOnClickListener(mineClickListener2);
        UserBean loadedUser = this.user;
        // The user info is fetched only when no user came in the arguments. Otherwise the name is
        // shown straight away without a request.
        if (loadedUser == null) {
            MineViewModel request = (MineViewModel) this.viewModel;
            // With a null viewModel nothing is fetched, and the user-name text keeps its layout
            // default.
            if (request != null) {
                LiveData liveData = request.fetchUserInfo(null, true, true);
                DispatchedLambda callback = new DispatchedLambda(this, 11, fragmentMineBinding);
                // The observer is bound to this fragment's lifecycle, so it receives results only
                // while the fragment is active. Results go to the DispatchedLambda with mode 11,
                // which also holds the binding.
                liveData.observe(this, new ForwardingObserver(7, callback));
            }
        } else {
            String name = loadedUser.getName();
            fragmentMineBinding.textUserName.setText(name);
        }
    }

    @Override
    public final Class getViewModelClass() {
        return MineViewModel.class;
    }
}
