/*
 * Keeps the user info screen's views in final fields for its binder and save handler. The
 * constructor's single email and phone arguments each fill two fields, and getRoot returns the
 * top-level ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Binding of activity_user_info. The binder calls the phone and e-mail fields phoneText and
 * emailText, the save handler phoneInput and emailInput: both names hold the same views.
 */
public final class ActivityUserInfoBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final Button saveButton;
    /**
     * Only the email and phone views are EditText; jobText, regionText, orgText and nameText are
     * plain TextViews.
     */
    public final TextView jobText;
    public final EditText emailText;
    public final EditText emailInput;
    public final TextView regionText;
    public final EditText phoneText;
    public final EditText phoneInput;
    public final TextView orgText;
    public final TextView nameText;
    public final ImageView ivBack;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order: email comes before regionText and phone comes
     * after it, so callers must pass the views in this order.
     */
    public ActivityUserInfoBinding(ConstraintLayout root, Button btnBack, Button saveButton, TextView jobText,
                                   EditText email, TextView regionText, EditText phone, TextView orgText,
                                   TextView nameText, ImageView ivBack, Toolbar toolbar) {
        this.root = root;
        this.btnBack = btnBack;
        this.saveButton = saveButton;
        this.jobText = jobText;
        // One EditText goes into both fields, so emailInput.getText() reads what was set through
        // emailText, plus any edits.
        this.emailText = email;
        this.emailInput = email;
        this.regionText = regionText;
        // The same sharing applies to phone: phoneInput and phoneText are one view.
        this.phoneText = phone;
        this.phoneInput = phone;
        this.orgText = orgText;
        this.nameText = nameText;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
