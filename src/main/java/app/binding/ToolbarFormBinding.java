package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Binding of activity_change_password.
 * Holds views that were already found. The constructor does no null or type checks, so the caller
 * must pass views from one inflated layout.
 */
public final class ToolbarFormBinding implements Binding {
    public final ConstraintLayout root;
    public final Button btnBack;
    public final Button btnSubmit;
    public final EditText edtConfirmNewPassword;
    public final EditText edtNewPassword;
    public final EditText edtOldPassword;
    public final ImageView ivBack;
    public final Toolbar toolbar;

    /**
     * The two Buttons share a type, as do the three EditTexts, so swapped arguments still compile.
     */
    public ToolbarFormBinding(ConstraintLayout root, Button btnBack, Button btnSubmit, EditText edtConfirmNewPassword,
            EditText edtNewPassword, EditText edtOldPassword, ImageView ivBack, Toolbar toolbar) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.edtConfirmNewPassword = edtConfirmNewPassword;
        this.edtNewPassword = edtNewPassword;
        this.edtOldPassword = edtOldPassword;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
