/*
 * Shows a user's profile, starting from a UserBean passed in the intent under USER_BEAN.
 * initListener picks one request by the bean's user type: an admin lookup by adminId for "00" or a
 * supervisor lookup by supId for "01". Either answer reaches a UserInfoBinder that is given the
 * binding. Any other type, a null type, or a missing bean loads nothing. initView only wires the
 * two back controls, and validateEmail is a standalone regex check on email text.
 */
package com.quaralin.supervision.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.UserBean;

import app.resources.IdRes;
import app.resources.LayoutRes;

import app.mvvm.ForwardingObserver;

import app.binding.ActivityUserInfoBinding;

import java.io.Serializable;
import java.util.regex.Pattern;

import app.handlers.UserInfoBackClickListener;
import app.handlers.UserInfoBinder;

import app.api.request.AdminInfoRequest;
import app.api.request.LiveDataForwarder;
import app.api.request.SupervisorInfoRequest;
import app.api.request.UserInfoViewModel;
import app.mvvm.BaseViewModel;

/**
 * The type arguments pair the view model class from getViewModelClass with the binding produced by
 * createBinding.
 */
public final class UserInfoActivity extends BaseActivity<UserInfoViewModel, ActivityUserInfoBinding> {

    public static final int NO_VALUE = 0;

    @Override
    public final Class<UserInfoViewModel> getViewModelClass() {
        return UserInfoViewModel.class;
    }

    @Override
    public final ActivityUserInfoBinding createBinding() {
        // Inflated with no parent and without attaching. The root becomes the binding's root
        // below.
        View view = getLayoutInflater().inflate(LayoutRes.activity_user_info, null, false);
        // id tracks the ID currently being looked up, so the exception at the end names the first
        // view that is missing.
        int id = IdRes.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = IdRes.btn_save;
            Button btnSave = (Button) ViewBindings.findChildViewById(view, id);
            if (btnSave != null) {
                id = IdRes.cardView;
                // cardView is required but not kept in the binding.
                if ((CardView) ViewBindings.findChildViewById(view, id) != null) {
                    id = IdRes.edt_duties;
                    // edt_duties, edt_jurisdiction, edt_unity and edt_user_name are taken as
                    // TextView, while edt_email and edt_phone must be EditText. A non-EditText
                    // view under either of those two IDs throws ClassCastException.
                    TextView edtDuties = (TextView) ViewBindings.findChildViewById(view, id);
                    if (edtDuties != null) {
                        id = IdRes.edt_email;
                        EditText edtEmail = (EditText) ViewBindings.findChildViewById(view, id);
                        if (edtEmail != null) {
                            id = IdRes.edt_jurisdiction;
                            TextView edtJurisdiction = (TextView) ViewBindings.findChildViewById(view, id);
                            if (edtJurisdiction != null) {
                                id = IdRes.edt_phone;
                                EditText edtPhone = (EditText) ViewBindings.findChildViewById(view, id);
                                if (edtPhone != null) {
                                    id = IdRes.edt_unity;
                                    TextView edtUnity = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (edtUnity != null) {
                                        id = IdRes.edt_user_name;
                                        TextView edtUserName = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (edtUserName != null) {
                                            id = IdRes.image;
                                            // image, image1, imageView, line1 to line5 and all
                                            // text_ views are checked only for presence. Removing
                                            // any of them from the layout makes binding fail.
                                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                id = IdRes.image1;
                                                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = IdRes.imageView;
                                                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                        id = IdRes.iv_back;
                                                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (ivBack != null) {
                                                            id = IdRes.line1;
                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                id = IdRes.line2;
                                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                                    id = IdRes.line3;
                                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                                        id = IdRes.line4;
                                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                                            id = IdRes.line5;
                                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                id = IdRes.text_duties;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                    id = IdRes.text_email;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                        id = IdRes.text_jurisdiction;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                            id = IdRes.text_name;
                                                                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                id = IdRes.text_phone;
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                    id = IdRes.text_unity;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                        id = IdRes.toolbar;
                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                                                        if (toolbar != null) {
                                                                                                            // Assumes the layout root is a ConstraintLayout.
                                                                                                            // Another root type throws ClassCastException.
                                                                                                            return new ActivityUserInfoBinding((ConstraintLayout) view, btnBack,
                                                                                                                    btnSave, edtDuties, edtEmail, edtJurisdiction, edtPhone,
                                                                                                                    edtUnity, edtUserName, ivBack, toolbar);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing edt_phone leaves id at
        // IdRes.edt_phone, and the message carries its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ActivityUserInfoBinding binding = getBinding();

        // One listener class serves both back controls, and the int argument picks which one each
        // instance handles.
        binding.ivBack.setOnClickListener(new UserInfoBackClickListener(this, 0));
        binding.btnBack.setOnClickListener(new UserInfoBackClickListener(this, 1));
    }

    @Override
    public final void initListener() {
        ActivityUserInfoBinding binding = getBinding();
        // Toolbar padding is applied here rather than in initView.
        setTopPadding(binding.toolbar);

        // A missing extra gives null, and then no request runs and the fields stay as the layout
        // defines them.
        Serializable serializable = getIntent().getSerializableExtra("USER_BEAN");
        if (serializable != null) {
            // The cast assumes the extra is a UserBean. Any other Serializable throws
            // ClassCastException.
            UserBean userBean = (UserBean) serializable;
            // 用户类型：00-管理员，01-监督人员
            if ("00".equals(userBean.getUserType())) {
                // The literal comes first in the equals call above, so a null user type skips both
                // branches without a NullPointerException.
                UserInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Admin profiles are looked up by adminId; supId is not used on this branch.
                    int adminId = userBean.getAdminId();
                    // A new LiveData for each call. The observer below is bound to this activity's
                    // lifecycle.
                    MutableLiveData liveData = new MutableLiveData();
                    BaseViewModel.launchWithDefaults(viewModel, new AdminInfoRequest(viewModel, adminId, null),
                            new LiveDataForwarder(liveData, 23), null, false, false, 60);
                    // The binder receives 0 here and 1 on the supervisor branch, so each instance
                    // knows which branch created it.
                    UserInfoBinder binder = new UserInfoBinder(binding, this, 0);
                    liveData.observe(this, new ForwardingObserver(17, binder));
                }
            } else if ("01".equals(userBean.getUserType())) {
                // Same null guard as the admin branch. Without a view model nothing loads.
                UserInfoViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Supervisor profiles are looked up by supId instead.
                    int supId = userBean.getSupId();
                    MutableLiveData liveData = new MutableLiveData();
                    BaseViewModel.launchWithDefaults(viewModel, new SupervisorInfoRequest(viewModel, supId, null),
                            new LiveDataForwarder(liveData, 22), null, false, false, 60);
                    UserInfoBinder binder = new UserInfoBinder(binding, this, 1);
                    // As on the admin branch, observing after the launch still receives the
                    // answer, because LiveData replays its latest value to a new active observer.
                    liveData.observe(this, new ForwardingObserver(17, binder));
                }
            }
        }
    }

    /**
     * Only delegates. Returning to this screen does not reload the profile.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when the whole string matches the pattern below.
     */
    public static boolean validateEmail(String email) {
        // An empty string is rejected before the regex runs. A null email gets past this check,
        // and Pattern.matches then throws NullPointerException.
        if ("".equals(email))
            return false;
        // Trace for "a.b@c-d.com": \w+ takes "a", the group takes ".b", then "@", then \w+ takes
        // "c", the group takes "-d", and \.\w+ takes ".com". A string without a dot after the "@",
        // such as "a@b", fails.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        // Pattern.matches compiles the regex on each call and requires the entire input to match,
        // not just a part of it.
        return Pattern.matches(regex, email);
    }
}
