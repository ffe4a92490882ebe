/*
 * Lets the user edit the rectification text for one supervision detail. initView fills the title
 * and the supervisee label from intent extras. When a SupSupervisionDetail extra is present, it
 * preloads that detail's contents into the edit box and wires the save button with the detail and
 * the binding. A text watcher on the edit box and the two back controls are attached afterwards.
 * The system back action reports RESULT_OK to the caller.
 */
package com.quaralin.supervision.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.handlers.RectificationTextWatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.SupSupervisionDetail;

import app.binding.SupervisionRectificationBinding;
import app.handlers.ActivityClickListener;
import app.handlers.SupervisionRectificationCancelListener;
import app.resources.IdRes;
import app.resources.LayoutRes;
import base.Binding;
import app.api.request.SupervisionTaskViewModel;

public final class SupervisionRectificationActivity extends BaseActivity<SupervisionTaskViewModel, SupervisionRectificationBinding> {
    public static final int DEFAULT_TAB = 0;

    @Override
    public final SupervisionRectificationBinding createBinding() {
        View root = getLayoutInflater().inflate(LayoutRes.activity_supervision_rectification, null, false);
        // Every required child view must exist; the first missing one is reported by its resource name.
        int id = IdRes.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = IdRes.btn_save;
            Button btnSave = (Button) ViewBindings.findChildViewById(root, id);
            if (btnSave != null) {
                id = IdRes.constraintLayout;
                // The constraint layout, imageView, line, ll_supervision_member and
                // text_to_be_improved are only checked for existence and are not kept in the
                // binding.
                if (ViewBindings.findChildViewById(root, id) != null) {
                    id = IdRes.edt_improved;
                    EditText edtImproved = (EditText) ViewBindings.findChildViewById(root, id);
                    if (edtImproved != null) {
                        id = IdRes.imageView;
                        if (ViewBindings.findChildViewById(root, id) != null) {
                            id = IdRes.iv_back;
                            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (ivBack != null) {
                                id = IdRes.line;
                                if (ViewBindings.findChildViewById(root, id) != null) {
                                    id = IdRes.ll_supervision_member;
                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                        id = IdRes.text_to_be_improved;
                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                            id = IdRes.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                            if (toolbar != null) {
                                                id = IdRes.tv_progress;
                                                TextView tvProgress = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvProgress != null) {
                                                    id = IdRes.tv_supervision_member;
                                                    TextView tvSupervisionMember = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvSupervisionMember != null) {
                                                        id = IdRes.tv_title;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvTitle != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // Eight of the found views plus the root are kept.
                                                            return new SupervisionRectificationBinding((ConstraintLayout) root, btnBack,
                                                                    btnSave, edtImproved, ivBack, toolbar, tvProgress,
                                                                    tvSupervisionMember, tvTitle);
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
        // The failing ID is resolved to its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<SupervisionTaskViewModel> getViewModelClass() {
        return SupervisionTaskViewModel.class;
    }

    @Override
    public final void initView() {
        SupervisionRectificationBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        String groupName = getIntent().getStringExtra("groupName");
        binding.tvTitle.setText(groupName);

        // This is string concatenation. When the intent has no "supName", the label ends with the
        // literal text "null".
        binding.tvSupervisionMember.setText("督查对象："+getIntent().getStringExtra("supName"));

        // An absent "detail" extra gives null. A Serializable of another type throws
        // ClassCastException at this cast.
        SupSupervisionDetail detail = (SupSupervisionDetail) getIntent().getSerializableExtra("detail");
        // Without a detail, the edit box starts empty and the save button gets no listener, so
        // tapping it does nothing.
        if (detail != null) {
            binding.edtImproved.setText(detail.getContents());
            binding.btnSave.setOnClickListener(new ActivityClickListener(this, detail, binding, 0));
        }

        // Registered after setText, so preloading the detail's contents does not fire the watcher.
        // Moving this line above the preload would run the watcher on the initial text as well.
        binding.edtImproved.addTextChangedListener(new RectificationTextWatcher(binding));

        // The toolbar icon and the back button share one listener class, told apart by the second
        // argument.
        binding.ivBack.setOnClickListener(new SupervisionRectificationCancelListener(this, 0));
        binding.btnBack.setOnClickListener(new SupervisionRectificationCancelListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
