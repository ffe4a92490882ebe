/*
 * Holds the views of the forgot-password check-code step in final fields, each filled once by the
 * constructor, while getRoot returns the ConstraintLayout at the top.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/** Binding of layout_login_forget_password_check_code. */
public final class CheckCodeBinding implements Binding {
    public final ConstraintLayout root;
    public final Button backButton;
    public final Button checkCodeButton;
    public final Button sendAgainButton;
    /**
     * The code entry field; errorTip is a separate TextView beside it.
     */
    public final EditText codeInput;
    public final TextView errorTip;

    /**
     * Each argument is stored unchanged in the field of the same name; nothing is looked up or
     * checked here.
     */
    public CheckCodeBinding(ConstraintLayout root, Button backButton, Button checkCodeButton, Button sendAgainButton,
                            EditText codeInput, TextView errorTip) {
        this.root = root;
        this.backButton = backButton;
        this.checkCodeButton = checkCodeButton;
        this.sendAgainButton = sendAgainButton;
        this.codeInput = codeInput;
        this.errorTip = errorTip;
    }

    /**
     * Returns root as passed in.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
