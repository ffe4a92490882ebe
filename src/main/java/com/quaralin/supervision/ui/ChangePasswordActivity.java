/*
 * The change-password screen. It inflates its layout into a ToolbarFormBinding, names
 * ChangePasswordViewModel as its view model class, and wires the toolbar and buttons in initView.
 * The submit button's listener gets the binding that holds all three password fields.
 */
package com.quaralin.supervision.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaralin.supervision.base.BaseActivity;

import app.api.request.ChangePasswordViewModel;
import app.binding.ToolbarFormBinding;
import app.handlers.ActionClickListener;
import app.handlers.ChangePasswordBackClickListener;
import app.resources.IdRes;
import app.resources.LayoutRes;

/** Change password: old, new and confirmed new password, checked here and by the server. */
public final class ChangePasswordActivity extends BaseActivity<ChangePasswordViewModel, ToolbarFormBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int NO_VALUE = 0;

    @Override
    public ToolbarFormBinding createBinding() {
        // The layout is inflated with no parent and not attached. The binding wraps the root view
        // plus each child looked up by id.
        View view = getLayoutInflater().inflate(LayoutRes.activity_change_password, null, false);
        // Each child view is found by id and cast to its widget type, in the order
        // ToolbarFormBinding's constructor takes them.
        return new ToolbarFormBinding((ConstraintLayout) view, (Button) view.findViewById(IdRes.btn_back),
                (Button) view.findViewById(IdRes.btn_submit), (EditText) view.findViewById(IdRes.edt_confirm_new_password),
                (EditText) view.findViewById(IdRes.edt_new_password), (EditText) view.findViewById(IdRes.edt_old_password),
                (ImageView) view.findViewById(IdRes.iv_back), (Toolbar) view.findViewById(IdRes.toolbar));
    }

    @Override
    public Class<ChangePasswordViewModel> getViewModelClass() {
        return ChangePasswordViewModel.class;
    }

    @Override
    public void initView() {
        // setTopPadding is applied to the toolbar.
        setTopPadding(getBinding().toolbar);
        // The back icon and the back button share one listener class, told apart by kind 0 and
        // kind 1.
        getBinding().ivBack.setOnClickListener(new ChangePasswordBackClickListener(this, 0));
        getBinding().btnBack.setOnClickListener(new ChangePasswordBackClickListener(this, 1));
        // The listener gets the binding, so it can reach the old, new and confirm fields, with
        // kind 0 and this activity.
        getBinding().btnSubmit.setOnClickListener(new ActionClickListener(getBinding(), 0, this));
    }
}
