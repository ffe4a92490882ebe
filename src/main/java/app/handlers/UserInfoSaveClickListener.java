/*
 * Handles the save button on the user-info screen. A click reads phone and email from the bound
 * inputs, checks them in a fixed order, and stops at the first failure with a toast. When all
 * checks pass and the activity has a view model, the values are written into the held UserBean. An
 * update request is then launched through BaseViewModel.launchWithDefaults, and its result is
 * forwarded into a LiveData that is observed on the activity's lifecycle.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.api.request.LiveDataForwarder;
import app.api.request.SupervisorUpdateRequest;
import app.api.request.AdminUpdateRequest;
import app.api.request.UserInfoViewModel;
import app.binding.ActivityUserInfoBinding;
import app.mvvm.BaseViewModel;
import app.resources.StringRes;
import androidx.lifecycle.MutableLiveData;
import com.quaralin.supervision.entity.UserBean;
import com.quaralin.supervision.ui.UserInfoActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Validates phone and email, then sends them. mode 0 sends an AdminUpdateRequest and reports
 * through ResultObserver 0. Any other mode sends a SupervisorUpdateRequest and reports through
 * ResultObserver 1.
 */
public final class UserInfoSaveClickListener implements View.OnClickListener {
    public final ActivityUserInfoBinding binding;
    public final UserInfoActivity activity;
    /**
     * Changed in place once the checks pass, before the request launches, so the new phone and
     * email stay on this bean whatever the server answers.
     */
    public final UserBean userBean;
    public final int mode;

    public UserInfoSaveClickListener(ActivityUserInfoBinding binding, UserInfoActivity activity, UserBean userBean,int mode) {
        this.mode = mode;
        this.binding = binding;
        this.activity = activity;
        this.userBean = userBean;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText phoneNum = binding.phoneInput;
                // Phone must be exactly 11 characters: empty text and, for example, a 10-character
                // entry both fail with the same phone_not_null toast; the characters themselves
                // are not checked here.
                if (TextUtils.isEmpty(phoneNum.getText().toString()) || phoneNum.getText().toString().length() != 11) {
                    activity.showToast(activity.getString(StringRes.phone_not_null));
                    return;
                }

                EditText userEmail = binding.emailInput;
                if (TextUtils.isEmpty(userEmail.getText().toString())) {
                    activity.showToast(activity.getString(StringRes.text_email_not_null));
                    return;
                }

                // Format is checked only after emptiness, so an empty field gets the not-null
                // toast rather than the format-error toast.
                if (!UserInfoActivity.validateEmail(userEmail.getText().toString())) {
                    activity.showToast(activity.getString(StringRes.text_email_error));
                    return;
                }

                // Throws ClassCastException if viewModel is not a UserInfoViewModel. If it is null,
                // the click does nothing and shows no toast.
                UserInfoViewModel request = (UserInfoViewModel) activity.viewModel;
                if (request != null) {
                    userBean.setPhone(phoneNum.getText().toString());
                    userBean.setEmail(userEmail.getText().toString());

                    // A fresh LiveData is made per click; observing it after the launch still
                    // delivers a value set earlier, because LiveData hands its latest value to a
                    // new observer once the activity is at least started.
                    MutableLiveData liveData = new MutableLiveData();
                    BaseViewModel.launchWithDefaults(request, new AdminUpdateRequest(request, userBean, null), new LiveDataForwarder(liveData, 25), null, false, false, 60);
                    liveData.observe(activity, new ResultObserver(activity,0));
                }
                break;
            // Any mode other than 0 runs the same checks and writes; only the request type, the
            // forwarder's number and the ResultObserver mode differ.
            default:
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText phoneNum4 = binding.phoneInput;
                if (TextUtils.isEmpty(phoneNum4.getText().toString()) || phoneNum4.getText().toString().length() != 11) {
                    activity.showToast(activity.getString(StringRes.phone_not_null));
                    return;
                }

                EditText userEmail4 = binding.emailInput;
                if (TextUtils.isEmpty(userEmail4.getText().toString())) {
                    activity.showToast(activity.getString(StringRes.text_email_not_null));
                    return;
                }

                if (!UserInfoActivity.validateEmail(userEmail4.getText().toString())) {
                    activity.showToast(activity.getString(StringRes.text_email_error));
                    return;
                }

                // Same cast and null rule as the mode-0 branch: no view model means no write, no
                // request and no toast.
                UserInfoViewModel request4 = (UserInfoViewModel) activity.viewModel;
                if (request4 != null) {
                    userBean.setPhone(phoneNum4.getText().toString());
                    userBean.setEmail(userEmail4.getText().toString());

                    MutableLiveData liveData = new MutableLiveData();
                    BaseViewModel.launchWithDefaults(request4, new SupervisorUpdateRequest(request4, userBean, null), new LiveDataForwarder(liveData, 24), null, false, false, 60);
                    liveData.observe(activity, new ResultObserver(activity,1));
                }
                break;
        }


    }
}
