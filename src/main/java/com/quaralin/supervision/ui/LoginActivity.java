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
 * Login screen whose layout holds several panels. Errors go to whichever of the account panel or
 * the check-code panel is visible, and the resend timer is owned here.
 */
public final class LoginActivity extends BaseActivity<LoginViewModel, PanelBinding> {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_VALUE = 0;
    public String account;
    public SendCodeTimer countDownTimer;

    /**
     * Static accessor that lets code outside this class reach the binding through a given activity
     * instance.
     */
    public static final PanelBinding bindingOf(LoginActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final void initView() {
        // Resets the shared authorization value as soon as the login screen is set up, so a value
        // left from an earlier session is replaced before any new login runs.
        String str = "";
        TokenHolder.token = str;
        LoginAccountBinding loginAccountBinding = getBinding().accountPanel;
        // This class is used twice with the arguments in opposite order. Java picks a different
        // constructor overload by argument type, so swapping them changes which behaviour is
        // wired.
        loginAccountBinding.forgotPasswordText.setOnClickListener(new LoginClickListener(this, loginAccountBinding));
        // A new holder is created on every initView call and handed only to the show-password
        // listener, so that listener owns its state.
        final Ref.BooleanRef extraHolder = new Ref.BooleanRef();
        loginAccountBinding.eyeIcon.setOnClickListener(new ActionClickListener(extraHolder, 1, loginAccountBinding));
        loginAccountBinding.loginButton.setOnClickListener(new LoginClickListener(loginAccountBinding, this));
        SupervisionChildItemBinding supervisionChildItemBinding = getBinding().forgetPasswordPanel;
        ((Button) supervisionChildItemBinding.imageView).setOnClickListener(new ForgotPasswordClickListener(this, supervisionChildItemBinding));
        ((Button) supervisionChildItemBinding.lineView).setOnClickListener(new ForgotPasswordClickListener(supervisionChildItemBinding, this));

        CheckCodeBinding checkCodeBinding = getBinding().checkCodePanel;
        checkCodeBinding.backButton.setOnClickListener(new LoginCodeClickListener(this, checkCodeBinding));

        checkCodeBinding.checkCodeButton.setOnClickListener(new LoginCodeClickListener(checkCodeBinding, this));

        // The int argument is the only thing telling apart the two uses of this listener class
        // here and on the footer button below.
        checkCodeBinding.sendAgainButton.setOnClickListener(new LoginResendClickListener(this, 0));

        ((Button) getBinding().passwordChangedPanel.actionView).setOnClickListener(new LoginResendClickListener(this, 1));
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void showError(String error) {
        // The account panel is checked first, so it gets the message if both panels are visible.
        // The error view is made visible here and is not hidden again in this method.
        if (getBinding().accountPanel.root.getVisibility() == View.VISIBLE) {
            TextView textView = getBinding().accountPanel.errorTip;
            textView.setVisibility(View.VISIBLE);
            textView.setText(error);
        } else if (getBinding().checkCodePanel.root.getVisibility() == View.VISIBLE) {
            TextView textView2 = getBinding().checkCodePanel.errorTip;
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(error);
        } else {
            // Falls back to a toast when neither panel with an error field is on screen.
            showToast(error);
        }
    }

    @Override
    public final Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public final void onDestroy() {
        // Copied to a local so the null check and the cancel act on the same reference.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancelling before super.onDestroy stops further timer callbacks from reaching views
            // of a destroyed activity. When no countdown was ever started, the field is null and
            // nothing is cancelled.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Starts the 60-second resend countdown and disables the resend button meanwhile.
    public final void startCountdown() {
        // The same holder instance goes to the timer, so the timer and this method share one
        // counter starting at 60.
        Ref.IntRef counterHolder = new Ref.IntRef();
        counterHolder.element = 60;
        this.countDownTimer = new SendCodeTimer(this, counterHolder);
        this.countDownTimer.start();
        // Disabled only after the timer has started, so the button stays usable if constructing or
        // starting the timer throws.
        getBinding().checkCodePanel.sendAgainButton.setEnabled(false);
    }

    // Inflates the layout and binds its required child views; throws if one of them is missing.
    @Override
    public final PanelBinding createBinding() {
        NullPointerException nullPointerException;
        // Inflated without a parent and not attached, so no container layout params apply at this
        // point.
        View viewInflate = getLayoutInflater().inflate(LayoutRes.activity_login, null, false);
        // Each of i10, i11, i12, i13 and i14 holds the id of the view last looked up in its own
        // subtree. Whichever check fails, the throw for that subtree names exactly that id.
        int i10 = IdRes.imageView;
        // This view and the hotline-info subtree must exist, or the final throw below reports the
        // failing id.
        if (((ImageView) ViewBindings.findChildViewById(viewInflate, i10)) != null) {
            i10 = IdRes.layout_hotline_info;
            View viewFind = ViewBindings.findChildViewById(viewInflate, i10);
            if (viewFind != null) {
                int i11 = IdRes.btn_back;
                Button button = (Button) ViewBindings.findChildViewById(viewFind, i11);
                if (button != null) {
                    i11 = IdRes.iv_customer_service;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewFind, i11);
                    if (imageView != null) {
                        i11 = IdRes.tv_hotline_info;
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewFind, i11);
                        if (textView != null) {
                            ExpandableGroupItemBinding expandableGroupItemBinding = new ExpandableGroupItemBinding((ConstraintLayout) viewFind, button, imageView, textView, 0);
                            i10 = IdRes.layout_login_account;
                            View viewFind2 = ViewBindings.findChildViewById(viewInflate, i10);
                            if (viewFind2 != null) {
                                int i12 = IdRes.btn_login;
                                Button button2 = (Button) ViewBindings.findChildViewById(viewFind2, i12);
                                if (button2 != null) {
                                    i12 = IdRes.edt_account;
                                    EditText editText = (EditText) ViewBindings.findChildViewById(viewFind2, i12);
                                    if (editText != null) {
                                        i12 = IdRes.edt_password;
                                        EditText editText2 = (EditText) ViewBindings.findChildViewById(viewFind2, i12);
                                        if (editText2 != null) {
                                            i12 = IdRes.iv_show_psd;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewFind2, i12);
                                            if (imageView2 != null) {
                                                i12 = IdRes.tv_error_tip;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewFind2, i12);
                                                if (textView2 != null) {
                                                    i12 = IdRes.tv_go_to_forgot_password;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewFind2, i12);
                                                    if (textView3 != null) {
                                                        // All six account-panel children have been checked
                                                        // non-null by this point, so the binding is never
                                                        // built with a missing view.
                                                        LoginAccountBinding loginAccountBinding = new LoginAccountBinding((ConstraintLayout) viewFind2, button2, editText, editText2, imageView2, textView2, textView3);
                                                        i10 = IdRes.layout_login_change_password_success;
                                                        View viewFind3 = ViewBindings.findChildViewById(viewInflate, i10);
                                                        if (viewFind3 != null) {
                                                            // This subtree is handed whole to the binding's own
                                                            // bind method instead of having its children checked
                                                            // here.
                                                            ExpandableGroupItemBinding expandableGroupItemBindingBind = ExpandableGroupItemBinding.bind(viewFind3);
                                                            i10 = IdRes.layout_login_forget_password;
                                                            View viewFind4 = ViewBindings.findChildViewById(viewInflate, i10);
                                                            if (viewFind4 != null) {
                                                                int i13 = IdRes.btn_back;
                                                                Button button3 = (Button) ViewBindings.findChildViewById(viewFind4, i13);
                                                                if (button3 != null) {
                                                                    i13 = IdRes.btn_send_email_code;
                                                                    Button button4 = (Button) ViewBindings.findChildViewById(viewFind4, i13);
                                                                    if (button4 != null) {
                                                                        i13 = IdRes.edt_account;
                                                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(viewFind4, i13);
                                                                        if (editText3 != null) {
                                                                            i13 = IdRes.title;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(viewFind4, i13);
                                                                            if (textView4 != null) {
                                                                                SupervisionChildItemBinding supervisionChildItemBinding = new SupervisionChildItemBinding((ConstraintLayout) viewFind4, button3, button4, editText3, textView4);
                                                                                i10 = IdRes.layout_login_forget_password_check_code;
                                                                                View viewFind5 = ViewBindings.findChildViewById(viewInflate, i10);
                                                                                if (viewFind5 != null) {
                                                                                    int i14 = IdRes.btn_back;
                                                                                    Button button5 = (Button) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                    if (button5 != null) {
                                                                                        i14 = IdRes.btn_check_email_code;
                                                                                        Button button6 = (Button) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                        if (button6 != null) {
                                                                                            i14 = IdRes.btn_send_again;
                                                                                            Button button7 = (Button) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                            if (button7 != null) {
                                                                                                i14 = IdRes.edt_email_code;
                                                                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                                if (editText4 != null) {
                                                                                                    i14 = IdRes.iv_email;
                                                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                                    if (imageView3 != null) {
                                                                                                        i14 = IdRes.title;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                                        if (textView5 != null) {
                                                                                                            i14 = IdRes.tv_error_tip;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                                            if (textView6 != null) {
                                                                                                                i14 = IdRes.tv_tip;
                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(viewFind5, i14);
                                                                                                                if (textView7 != null) {
                                                                                                                    // Built only after every child of the check-code
                                                                                                                    // subtree, including ones not passed in, has been
                                                                                                                    // found.
                                                                                                                    CheckCodeBinding checkCodeBinding = new CheckCodeBinding((ConstraintLayout) viewFind5, button5, button6, button7, editText4, textView6);
                                                                                                                    i10 = IdRes.textView;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(viewInflate, i10)) != null) {
                                                                                                                        i10 = IdRes.view;
                                                                                                                        if (((CardView) ViewBindings.findChildViewById(viewInflate, i10)) != null) {
                                                                                                                            // Reached only when every required view in every
                                                                                                                            // subtree was found; every other path ends in a
                                                                                                                            // throw.
                                                                                                                            return new PanelBinding((ConstraintLayout) viewInflate, expandableGroupItemBinding, loginAccountBinding, expandableGroupItemBindingBind, supervisionChildItemBinding, checkCodeBinding);
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Reached when the top-level text view or card view
                                                                                                                    // is missing; i10 holds whichever of the two failed.
                                                                                                                    nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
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
                                                                                    // resources, since i14 belongs to that subtree.
                                                                                    nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewFind5.getResources().getResourceName(i14)));
                                                                                    throw nullPointerException;
                                                                                }
                                                                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
                                                                                throw nullPointerException;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewFind4.getResources().getResourceName(i13)));
                                                                throw nullPointerException;
                                                            }
                                                        }
                                                        // Covers a missing change-password-success layout as
                                                        // well as any missing view of the forget-password
                                                        // subtree whose own throw is not reached.
                                                        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
                                                        throw nullPointerException;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewFind2.getResources().getResourceName(i12)));
                                throw nullPointerException;
                            }
                            nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
                            throw nullPointerException;
                        }
                    }
                }
                nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewFind.getResources().getResourceName(i11)));
                throw nullPointerException;
            }
        }
        // Reached when the first image view or the hotline-info layout is missing; i10 names
        // whichever was checked last.
        nullPointerException = new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i10)));
        throw nullPointerException;
    }
}
