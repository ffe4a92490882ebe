/*
 * Runs a login screen built from several panels in one inflated layout: an account and password
 * form, a forgot-password form, an email check-code form, a password-changed panel and a hotline
 * panel. createBinding checks that every required view exists and builds the panel bindings.
 * initView gives each panel's buttons handler objects that receive this activity and the panel
 * binding, so the work of each click lives in those handlers, which can reach back through the
 * public members. showError sends a message to whichever panel is visible. startCountdown creates
 * the resend timer kept in countDownTimer, and onDestroy cancels it.
 */
package com.quaralin.supervision.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.base.BaseActivity;

import app.resources.IdRes;
import app.resources.LayoutRes;

import session.TokenHolder;

import app.binding.CheckCodeBinding;
import app.binding.ExpandableGroupItemBinding;
import app.binding.LoginAccountBinding;
import app.binding.PanelBinding;
import app.binding.SupervisionChildItemBinding;

import kotlin.jvm.internal.Ref;

import app.handlers.ActionClickListener;
import app.handlers.ForgotPasswordClickListener;
import app.handlers.LoginClickListener;
import app.handlers.LoginResendClickListener;
import app.handlers.LoginCodeClickListener;
import app.handlers.SendCodeTimer;

import app.api.request.LoginViewModel;

import base.Binding;

/**
 * The type arguments tie the base class to LoginViewModel, which getViewModelClass returns, and to
 * PanelBinding, which createBinding builds and getBinding() hands back in every method here.
 */
public final class LoginActivity extends BaseActivity<LoginViewModel, PanelBinding> {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_VALUE = 0;
    public String account;
    /**
     * Holds the timer from the latest startCountdown call. It is null until the first call, which
     * is why onDestroy checks it before cancelling.
     */
    public SendCodeTimer countDownTimer;

    /**
     * Static accessor that gives code outside the activity the same binding object that
     * getBinding() returns here.
     */
    public static final PanelBinding bindingOf(LoginActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final void initView() {
        // Drops any previously held token whenever the views are built. MainActivity later copies
        // TokenHolder.token into preferences, so whatever sets it after this point decides what is
        // stored.
        TokenHolder.token = "";
        LoginAccountBinding accountPanel = getBinding().accountPanel;
        accountPanel.forgotPasswordText.setOnClickListener(new LoginClickListener(this, accountPanel));
        // A mutable flag shared with the eye-icon listener, so its value lasts between clicks. A
        // new BooleanRef starts as false.
        final Ref.BooleanRef isShowPsd = new Ref.BooleanRef();
        accountPanel.eyeIcon.setOnClickListener(new ActionClickListener(isShowPsd, 1, accountPanel));
        // Same listener class as the forgot-password text, but the arguments are in the opposite
        // order, which selects a different constructor. That order is the only thing that tells
        // the two clicks apart.
        accountPanel.loginButton.setOnClickListener(new LoginClickListener(accountPanel, this));
        SupervisionChildItemBinding forgetPanel = getBinding().forgetPasswordPanel;
        ((Button) forgetPanel.imageView).setOnClickListener(new ForgotPasswordClickListener(this, forgetPanel));
        ((Button) forgetPanel.lineView).setOnClickListener(new ForgotPasswordClickListener(forgetPanel, this));

        CheckCodeBinding codePanel = getBinding().checkCodePanel;
        // LoginCodeClickListener is again split between the back button and the check button by
        // argument order alone.
        codePanel.backButton.setOnClickListener(new LoginCodeClickListener(this, codePanel));

        codePanel.checkCodeButton.setOnClickListener(new LoginCodeClickListener(codePanel, this));

        // The resend button and the password-changed panel's action share
        // LoginResendClickListener. The second argument, 0 here and 1 below, is what separates
        // them.
        codePanel.sendAgainButton.setOnClickListener(new LoginResendClickListener(this, 0));

        ((Button) getBinding().passwordChangedPanel.actionView).setOnClickListener(new LoginResendClickListener(this, 1));
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void showError(String error) {
        // Visibility picks the target. The account panel wins if it is visible, then the
        // check-code panel, and otherwise a toast is shown. For example, with the account panel
        // gone and the check-code panel showing, the message lands in checkCodePanel.errorTip.
        if (getBinding().accountPanel.root.getVisibility() == View.VISIBLE) {
            TextView textView = getBinding().accountPanel.errorTip;
            // The tip is made visible before its text is set, so a tip hidden earlier shows again
            // with the new message.
            textView.setVisibility(View.VISIBLE);
            textView.setText(error);
        } else if (getBinding().checkCodePanel.root.getVisibility() == View.VISIBLE) {
            TextView textView2 = getBinding().checkCodePanel.errorTip;
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(error);
        } else {
            // Covers every other state, for example when the forgot-password panel is the one
            // showing.
            showToast(error);
        }
    }

    @Override
    public final Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public final void onDestroy() {
        // Read once into a local of the base CountDownTimer type, so the null check and cancel act
        // on the same object.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancelling stops any pending ticks, so the timer does not call back into this
            // activity after it is destroyed.
            countDownTimer.cancel();
        }
        // The timer is cancelled before super.onDestroy, while the activity and its views still
        // exist.
        super.onDestroy();
    }

    // Starts the 60-second resend countdown and disables the resend button meanwhile.
    public final void startCountdown() {
        // The IntRef is a mutable box handed to SendCodeTimer, so the timer can change the count
        // in place. Its element starts here at 60.
        Ref.IntRef counterHolder = new Ref.IntRef();
        counterHolder.element = 60;
        this.countDownTimer = new SendCodeTimer(this, counterHolder);
        this.countDownTimer.start();
        // Disabled only after the timer has started; nothing in this method turns the button back
        // on.
        getBinding().checkCodePanel.sendAgainButton.setEnabled(false);
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    @Override
    public final PanelBinding createBinding() {
        NullPointerException nullPointerException;
        // Inflated with no parent and attachToRoot false, so the tree stays detached and becomes
        // the root passed to PanelBinding.
        View root = getLayoutInflater().inflate(LayoutRes.activity_login, null, false);
        // Each of id, hotlineId, accountId, forgetId and codeId holds the id of the view last looked
        // up in its own subtree. Whichever check fails, the throw for that subtree names that id.
        int id = IdRes.imageView;
        // This image view is only checked for existence and is not kept in the binding. The same
        // holds for the text view and card view checked at the end.
        if (((ImageView) ViewBindings.findChildViewById(root, id)) != null) {
            id = IdRes.layout_hotline_info;
            View hotlineView = ViewBindings.findChildViewById(root, id);
            if (hotlineView != null) {
                // The lookups below use hotlineView as the parent, so btn_back resolves inside
                // this subtree even though the forgot-password and check-code subtrees reuse the
                // same id.
                int hotlineId = IdRes.btn_back;
                Button hotlineBackButton = (Button) ViewBindings.findChildViewById(hotlineView, hotlineId);
                if (hotlineBackButton != null) {
                    hotlineId = IdRes.iv_customer_service;
                    ImageView serviceIcon = (ImageView) ViewBindings.findChildViewById(hotlineView, hotlineId);
                    if (serviceIcon != null) {
                        hotlineId = IdRes.tv_hotline_info;
                        TextView hotlineText = (TextView) ViewBindings.findChildViewById(hotlineView, hotlineId);
                        if (hotlineText != null) {
                            // The hotline panel binding is built from the three child views found
                            // above plus the layout itself, cast to ConstraintLayout.
                            ExpandableGroupItemBinding hotlinePanel = new ExpandableGroupItemBinding((ConstraintLayout) hotlineView, hotlineBackButton, serviceIcon, hotlineText, 0);
                            id = IdRes.layout_login_account;
                            View accountView = ViewBindings.findChildViewById(root, id);
                            if (accountView != null) {
                                // Account children are checked in a fixed order. If edt_password
                                // is missing, accountId is left at edt_password, and the throw
                                // after this block names it.
                                int accountId = IdRes.btn_login;
                                Button loginButton = (Button) ViewBindings.findChildViewById(accountView, accountId);
                                if (loginButton != null) {
                                    accountId = IdRes.edt_account;
                                    EditText accountInput = (EditText) ViewBindings.findChildViewById(accountView, accountId);
                                    if (accountInput != null) {
                                        accountId = IdRes.edt_password;
                                        EditText passwordInput = (EditText) ViewBindings.findChildViewById(accountView, accountId);
                                        if (passwordInput != null) {
                                            accountId = IdRes.iv_show_psd;
                                            ImageView showPasswordIcon = (ImageView) ViewBindings.findChildViewById(accountView, accountId);
                                            if (showPasswordIcon != null) {
                                                accountId = IdRes.tv_error_tip;
                                                TextView accountErrorTip = (TextView) ViewBindings.findChildViewById(accountView, accountId);
                                                if (accountErrorTip != null) {
                                                    accountId = IdRes.tv_go_to_forgot_password;
                                                    TextView forgotPasswordText = (TextView) ViewBindings.findChildViewById(accountView, accountId);
                                                    if (forgotPasswordText != null) {
                                                        // showError and initView read this binding later
                                                        // through PanelBinding.accountPanel.
                                                        LoginAccountBinding accountPanel = new LoginAccountBinding((ConstraintLayout) accountView, loginButton, accountInput, passwordInput, showPasswordIcon, accountErrorTip, forgotPasswordText);
                                                        id = IdRes.layout_login_change_password_success;
                                                        View successView = ViewBindings.findChildViewById(root, id);
                                                        if (successView != null) {
                                                            // Unlike the hotline panel, the success panel is
                                                            // bound by ExpandableGroupItemBinding.bind from its
                                                            // own root, so its children are resolved inside that
                                                            // class.
                                                            ExpandableGroupItemBinding successPanel = ExpandableGroupItemBinding.bind(successView);
                                                            id = IdRes.layout_login_forget_password;
                                                            View forgetView = ViewBindings.findChildViewById(root, id);
                                                            if (forgetView != null) {
                                                                int forgetId = IdRes.btn_back;
                                                                Button forgetBackButton = (Button) ViewBindings.findChildViewById(forgetView, forgetId);
                                                                if (forgetBackButton != null) {
                                                                    forgetId = IdRes.btn_send_email_code;
                                                                    Button sendEmailCodeButton = (Button) ViewBindings.findChildViewById(forgetView, forgetId);
                                                                    if (sendEmailCodeButton != null) {
                                                                        // edt_account repeats the account form's id but is
                                                                        // looked up inside forgetView, so it finds the
                                                                        // forgot-password form's own input.
                                                                        forgetId = IdRes.edt_account;
                                                                        EditText forgetAccountInput = (EditText) ViewBindings.findChildViewById(forgetView, forgetId);
                                                                        if (forgetAccountInput != null) {
                                                                            forgetId = IdRes.title;
                                                                            TextView forgetTitle = (TextView) ViewBindings.findChildViewById(forgetView, forgetId);
                                                                            if (forgetTitle != null) {
                                                                                SupervisionChildItemBinding forgetPanel = new SupervisionChildItemBinding((ConstraintLayout) forgetView, forgetBackButton, sendEmailCodeButton, forgetAccountInput, forgetTitle);
                                                                                id = IdRes.layout_login_forget_password_check_code;
                                                                                View codeView = ViewBindings.findChildViewById(root, id);
                                                                                if (codeView != null) {
                                                                                    int codeId = IdRes.btn_back;
                                                                                    Button codeBackButton = (Button) ViewBindings.findChildViewById(codeView, codeId);
                                                                                    if (codeBackButton != null) {
                                                                                        codeId = IdRes.btn_check_email_code;
                                                                                        Button checkCodeButton = (Button) ViewBindings.findChildViewById(codeView, codeId);
                                                                                        if (checkCodeButton != null) {
                                                                                            codeId = IdRes.btn_send_again;
                                                                                            Button sendAgainButton = (Button) ViewBindings.findChildViewById(codeView, codeId);
                                                                                            if (sendAgainButton != null) {
                                                                                                codeId = IdRes.edt_email_code;
                                                                                                EditText emailCodeInput = (EditText) ViewBindings.findChildViewById(codeView, codeId);
                                                                                                if (emailCodeInput != null) {
                                                                                                    // emailIcon, codeTitle and codeTip must exist, yet
                                                                                                    // the CheckCodeBinding below takes none of them.
                                                                                                    codeId = IdRes.iv_email;
                                                                                                    ImageView emailIcon = (ImageView) ViewBindings.findChildViewById(codeView, codeId);
                                                                                                    if (emailIcon != null) {
                                                                                                        codeId = IdRes.title;
                                                                                                        TextView codeTitle = (TextView) ViewBindings.findChildViewById(codeView, codeId);
                                                                                                        if (codeTitle != null) {
                                                                                                            codeId = IdRes.tv_error_tip;
                                                                                                            TextView codeErrorTip = (TextView) ViewBindings.findChildViewById(codeView, codeId);
                                                                                                            if (codeErrorTip != null) {
                                                                                                                codeId = IdRes.tv_tip;
                                                                                                                TextView codeTip = (TextView) ViewBindings.findChildViewById(codeView, codeId);
                                                                                                                if (codeTip != null) {
                                                                                                                    // Takes the back, check and resend buttons, the code
                                                                                                                    // input and the error tip; showError writes into
                                                                                                                    // that tip.
                                                                                                                    CheckCodeBinding codePanel = new CheckCodeBinding((ConstraintLayout) codeView, codeBackButton, checkCodeButton, sendAgainButton, emailCodeInput, codeErrorTip);
                                                                                                                    // The last two checks go back to id, because these
                                                                                                                    // views are looked up directly under root.
                                                                                                                    id = IdRes.textView;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(root, id)) != null) {
                                                                                                                        id = IdRes.view;
                                                                                                                        if (((CardView) ViewBindings.findChildViewById(root, id)) != null) {
                                                                                                                            // Reached only when every lookup above found its
                                                                                                                            // view. The arguments are the root plus the five
                                                                                                                            // panel bindings.
                                                                                                                            return new PanelBinding((ConstraintLayout) root, hotlinePanel, accountPanel, successPanel, forgetPanel, codePanel);
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Reached when the top-level text view or card view
                                                                                                                    // is missing; id holds whichever of the two failed.
                                                                                                                    nullPointerException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                                                                                                    throw nullPointerException;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // Names the id against the check-code subtree's
                                                                                    // resources, since codeId belongs to that subtree.
                                                                                    nullPointerException = new NullPointerException("Missing required view with ID: ".concat(codeView.getResources().getResourceName(codeId)));
                                                                                    throw nullPointerException;
                                                                                }
                                                                                // Reached when the check-code layout itself is
                                                                                // missing, so id rather than codeId names it.
                                                                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                                                                throw nullPointerException;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached when a forgot-password child is missing;
                                                                // forgetId holds the failing one. For example, it
                                                                // names title if only the heading is absent.
                                                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(forgetView.getResources().getResourceName(forgetId)));
                                                                throw nullPointerException;
                                                            }
                                                        }
                                                        // Reached when either the success layout or the
                                                        // forgot-password layout is missing under root.
                                                        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                                                        throw nullPointerException;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Any missing account-form child ends up here, with accountId
                                // naming it.
                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(accountView.getResources().getResourceName(accountId)));
                                throw nullPointerException;
                            }
                            // Here the account layout itself is missing, and its id is held in id.
                            nullPointerException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                            throw nullPointerException;
                        }
                    }
                }
                // A missing hotline child ends up here. hotlineId names btn_back,
                // iv_customer_service or tv_hotline_info, whichever check failed first.
                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(hotlineView.getResources().getResourceName(hotlineId)));
                throw nullPointerException;
            }
        }
        // Reached when the first image view or the hotline-info layout is missing; id names
        // whichever was checked last.
        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        throw nullPointerException;
    }
}
