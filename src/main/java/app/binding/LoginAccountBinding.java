/*
 * Holds the account and password panel's views as final fields that the constructor sets once, so
 * callers reach each view directly instead of looking it up. getRoot hands the panel's
 * ConstraintLayout to the Binding contract.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/** Binding of layout_login_account, the account and password panel of the login screen. */
public final class LoginAccountBinding implements Binding {
    public final ConstraintLayout root;
    public final Button loginButton;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final ImageView eyeIcon;
    public final TextView errorTip;
    public final TextView forgotPasswordText;

    /**
     * Stores the given views as they are, with no lookup and no null check. The caller must pass
     * the views of one inflated panel, or fields will point into different layouts.
     */
    public LoginAccountBinding(ConstraintLayout root, Button loginButton, EditText accountInput, EditText passwordInput,
                               ImageView eyeIcon, TextView errorTip, TextView forgotPasswordText) {
        this.root = root;
        this.loginButton = loginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.eyeIcon = eyeIcon;
        this.errorTip = errorTip;
        this.forgotPasswordText = forgotPasswordText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
