/*
 * Routes one click to one of six actions picked by kind. The actions are submitting a password
 * change, toggling password visibility on the login form, switching the login screen from the
 * hotline panel to the account panel, saving the chosen supervision object, saving a list of
 * supervision results, and previewing a single image. target and extra carry the objects each
 * action needs and are cast per kind, so a mismatched pair throws ClassCastException on click.
 * Actions that send data start a request through BaseViewModel.launchWithDefaults and feed a new
 * MutableLiveData, which the activity then observes as its lifecycle owner.
 */
package app.handlers;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quaralin.supervision.entity.Detail;
import com.quaralin.supervision.entity.SupSupervisionDetail;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.entity.SupervisionPerson;
import com.quaralin.supervision.ui.ChangePasswordActivity;
import com.quaralin.supervision.ui.LoginActivity;
import com.quaralin.supervision.ui.SelectSupervisionObjectActivity;
import com.quaralin.supervision.ui.SupervisionListActivity;
import com.quaralin.supervision.ui.TeamSupervisionActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.binding.LoginAccountBinding;
import app.binding.ExpandableGroupItemBinding;
import app.binding.PanelBinding;
import app.binding.ToolbarFormBinding;
import app.resources.MipmapRes;
import app.resources.StringRes;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.api.request.ChangePasswordViewModel;
import app.api.request.SelectSupervisionObjectViewModel;
import app.api.request.SupervisionSaveRequest;
import app.api.request.LiveDataForwarder;
import app.api.request.PasswordChangeRequest;
import app.api.request.SupervisionTaskViewModel;
import app.picker.PictureLauncher;
import app.supervision.callbacks.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 5 each pick a case, and every other value runs
     * the default image preview for a TeamSupervisionActivity.
     */
    public final int kind;
    /**
     * The type of this field, like that of extra, depends on kind. For example, kind 0 wants a
     * ToolbarFormBinding here and a ChangePasswordActivity in extra, while kind 1 wants a
     * Ref.BooleanRef here and a LoginAccountBinding in extra.
     */
    public final Object target;
    public final Object extra;

    /**
     * Arguments come as target, kind, extra, which differs from the field order, so callers pass
     * the kind second.
     */
    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                // Validate the password form, then submit the change
                ChangePasswordActivity activity = (ChangePasswordActivity) extra;
                int unused = ChangePasswordActivity.DEFAULT_VALUE;
                ToolbarFormBinding form = (ToolbarFormBinding) target;
                Intrinsics.checkNotNullParameter(form, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Checks run in a fixed order: old password empty, new password empty, format,
                // then mismatch. Each failure shows one toast and returns, so a click reports only
                // the first problem found.
                if (TextUtils.isEmpty(form.edtOldPassword.getText().toString())) {
                    String message0 = activity.getString(StringRes.old_password_not_null);
                    Intrinsics.checkNotNullExpressionValue(message0, "getString(R.string.old_password_not_null)");
                    activity.showToast(message0);
                    return;
                }
                if (TextUtils.isEmpty(form.edtNewPassword.getText().toString())) {
                    String message1 = activity.getString(StringRes.new_password_not_null);
                    Intrinsics.checkNotNullExpressionValue(message1, "getString(R.string.new_password_not_null)");
                    activity.showToast(message1);
                    return;
                }
                String psw = form.edtNewPassword.getText().toString();
                Intrinsics.checkNotNullParameter(psw, "psw");
                // The new password must be 8 to 16 characters drawn from ASCII letters, digits,
                // underscore and the listed punctuation. It needs at least one uppercase letter,
                // one lowercase letter, one digit and one listed symbol. For example, "Abcdefg1!"
                // passes, "abcdefg1!" fails for lack of an uppercase letter, and "Ab1!" fails as
                // too short.
                if(Intrinsics.areEqual("", psw) ? true :  !Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\\\/;\'\\[\\]·！￥…（）—《》？：“”【】、；‘，。])[\\w`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\\\/;\'\\[\\]·！￥…（）—《》？：“”【】、；‘，。]{8,16}").matcher(psw).matches()) {
                    String message2 = activity.getString(StringRes.text_psw_error_tip);
                    Intrinsics.checkNotNullExpressionValue(message2, "getString(R.string.text_psw_error_tip)");
                    activity.showToast(message2);
                    return;
                }
                // edtNewPassword holds the new password and edtConfirmNewPassword its confirmation. They are
                // compared exactly, with no trimming.
                if (!Intrinsics.areEqual(form.edtNewPassword.getText().toString(), form.edtConfirmNewPassword.getText().toString())) {
                    String message3 = activity.getString(StringRes.password_different);
                    Intrinsics.checkNotNullExpressionValue(message3, "getString(R.string.password_different)");
                    activity.showToast(message3);
                    return;
                }
                // With no view model attached, the click passes every check yet sends nothing and
                // shows no message.
                ChangePasswordViewModel vm = (ChangePasswordViewModel) activity.viewModel;
                if(vm != null) {
                    String oldPass = form.edtOldPassword.getText().toString();
                    String newPsw = form.edtNewPassword.getText().toString();
                    Intrinsics.checkNotNullParameter(oldPass, "oldPass");
                    Intrinsics.checkNotNullParameter(newPsw, "newPsw");
                    // Each submit makes its own LiveData and observer, so repeated clicks start
                    // separate requests and each result is handled by its own ActionDispatcher.
                    MutableLiveData passwordResult = new MutableLiveData();
                    // The old and new passwords go into a PasswordChangeRequest, and
                    // LiveDataForwarder posts its result into passwordResult, which is observed
                    // just below.
                    BaseViewModel.launchWithDefaults(vm, new PasswordChangeRequest(vm, oldPass, newPsw, null), new LiveDataForwarder(passwordResult, 0), null, false, false, 60);
                    ActionDispatcher passwordDispatcher = new ActionDispatcher(13, activity);
                    passwordResult.observe(activity, new ForwardingObserver(1, passwordDispatcher));
                }
                return;
            case 1:
                // Toggle password visibility
                LoginAccountBinding loginAccountBinding = (LoginAccountBinding) extra;
                // The flag is shared with the code that built this listener and persists across
                // clicks; true means the password is currently shown as plain text.
                Ref.BooleanRef isShowPsd = (Ref.BooleanRef) target;
                int unused1 = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(isShowPsd, "$isShowPsd");
                Intrinsics.checkNotNullParameter(loginAccountBinding, "$this_apply");
                // Each click flips the state. A shown password becomes masked with the hide icon,
                // and a masked one becomes visible with the show icon.
                boolean isShow = isShowPsd.element;
                if(isShow) {
                    isShowPsd.element = false;
                    loginAccountBinding.eyeIcon.setImageResource(MipmapRes.ic_login_hide_psd);
                    loginAccountBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // After the transformation changes, the cursor is placed after the last
                    // character so typing continues at the end.
                    loginAccountBinding.passwordInput.setSelection(loginAccountBinding.passwordInput.getText().length());
                    return;
                }
                isShowPsd.element = true;
                loginAccountBinding.eyeIcon.setImageResource(MipmapRes.ic_login_show_psd);
                loginAccountBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginAccountBinding.passwordInput.setSelection(loginAccountBinding.passwordInput.getText().length());
                return;
            case 2:
                LoginActivity loginActivity = (LoginActivity) target;
                ExpandableGroupItemBinding hotlinePanel = (ExpandableGroupItemBinding) extra;
                int unused2 = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(hotlinePanel, "$this_apply");
                ((PanelBinding) loginActivity.getBinding()).accountPanel.root.setVisibility(View.VISIBLE);
                hotlinePanel.root.setVisibility(View.GONE);
                return;
            case 3:
                SelectSupervisionObjectActivity selectActivity = (SelectSupervisionObjectActivity) target;
                List list = (List) extra;
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                int unused4 = SelectSupervisionObjectActivity.DEFAULT_VALUE;
                SelectSupervisionObjectViewModel saveModel = (SelectSupervisionObjectViewModel) selectActivity.viewModel;
                // If the view model is missing, the click does nothing.
                if(saveModel != null) {
                    // list must not be empty. Only the first person's group and task ids are sent,
                    // together with the task name, which may be null.
                    Integer groupId = ((SupervisionPerson) list.get(0)).getGroupId();
                    Integer taskId = ((SupervisionPerson) list.get(0)).getTaskId();
                    String taskName = (String) selectActivity.taskNameLazy.getValue();
                    MutableLiveData userResult = new MutableLiveData();
                    // Only the group id, task id and task name are set on the save request, and
                    // its other fields stay null. The response flows through userResult to a
                    // SelectObjectResultHandler built with 0.
                    BaseViewModel.launchWithDefaults(saveModel, new SupervisionSaveRequest(saveModel, null, null, groupId, null, null, taskId, taskName, null, null), new LiveDataForwarder(userResult, 17), null, false, false, 60);
                    SelectObjectResultHandler resultHandler = new SelectObjectResultHandler(selectActivity, 0);
                    userResult.observe(selectActivity, new ForwardingObserver(10, resultHandler));
                }
                return;
            case 4:
                Serializable items = (Serializable) target;
                SupervisionListActivity listActivity = (SupervisionListActivity) extra;
                int unused3 = SupervisionListActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(items, "$it");
                Intrinsics.checkNotNullParameter(listActivity, "this$0");
                // Built fresh on each click, so entries from earlier clicks never accumulate.
                ArrayList<Detail> detailsList = new ArrayList<>();
                // items must be an ArrayList of SupervisionDetailDTOSChild. Each entry becomes one
                // Detail in the same order. A null result is sent as an empty string; other null
                // fields pass through unchanged.
                for (SupervisionDetailDTOSChild info : (ArrayList<SupervisionDetailDTOSChild>) items) {
                    String effectMark = info.getEffectMark();
                    Integer groupId = info.getGroupId();
                    Integer id = info.getId();
                    String implementMark = info.getImplementMark();
                    String resultStr = info.getResult();
                    if (resultStr == null) {
                        resultStr = "";
                    }
                    Integer taskId = info.getTaskId();
                    detailsList.add(new Detail(effectMark, groupId, id, implementMark, resultStr, taskId));
                }
                SupervisionTaskViewModel listModel = (SupervisionTaskViewModel) listActivity.viewModel;
                if(listModel != null) {
                    // Group and task ids come from the first item only, so an empty items list
                    // throws IndexOutOfBoundsException here. The fifth argument is "1" when the
                    // contents text is non-empty and "0" when it is empty or null; for example, ""
                    // gives "0" and "ok" gives "1". Date and task name come from intent extras and
                    // are null when absent.
                    LiveData result = SupervisionTaskViewModel.saveTask(listModel, (String) listActivity.contentsLazy.getValue(), detailsList, ((SupervisionDetailDTOSChild) ((ArrayList) items).get(0)).getGroupId(), TextUtils.isEmpty((String) listActivity.contentsLazy.getValue()) ? "0" : "1", listActivity.getIntent().getStringExtra("supervisionDate"), ((SupervisionDetailDTOSChild) ((ArrayList) items).get(0)).getTaskId(), listActivity.getIntent().getStringExtra("taskName"));
                    ActionDispatcher listDispatcher = new ActionDispatcher(20, listActivity);
                    // The returned LiveData is observed with the activity as owner and handled by
                    // an ActionDispatcher built with 20.
                    result.observe(listActivity, new ForwardingObserver(13, listDispatcher));
                }
                return;
            case 5:
                Ref.ObjectRef launcherRef = (Ref.ObjectRef) target;
                SupSupervisionDetail detail = (SupSupervisionDetail) extra;
                Intrinsics.checkNotNullParameter(launcherRef, "$pictureSelectorUtil");
                // The launcher is read from the Ref at click time, not when the listener was made,
                // so it can be assigned later through the same Ref.
                PictureLauncher pictureSelector = (PictureLauncher) launcherRef.element;
                ArrayList selectList = new ArrayList();
                // The file path is copied into all four path fields of one LocalMedia, giving a
                // one-item list to preview.
                LocalMedia tempMedia = new LocalMedia();
                tempMedia.setPath(detail.getFilePath());
                tempMedia.setRealPath(detail.getFilePath());
                tempMedia.setSandboxPath(detail.getFilePath());
                tempMedia.setOriginalPath(detail.getFilePath());
                selectList.add(tempMedia);
                pictureSelector.startPreview(selectList);
                return;
            default:
                // Any kind other than 0 to 5 lands here. The file path in extra is previewed the
                // same way as in kind 5, but through the activity's own pictureSelector.
                TeamSupervisionActivity teamActivity = (TeamSupervisionActivity) target;
                String file = (String) extra;
                Intrinsics.checkNotNullParameter(teamActivity, "this$0");
                Intrinsics.checkNotNullParameter(file, "$file");
                PictureLauncher pictureSelector2 = teamActivity.pictureSelector;
                // Without a picture selector, the click is ignored.
                if(pictureSelector2 != null) {
                    ArrayList selectList2 = new ArrayList();
                    LocalMedia tempMedia2 = new LocalMedia();
                    tempMedia2.setPath(file);
                    tempMedia2.setRealPath(file);
                    tempMedia2.setSandboxPath(file);
                    tempMedia2.setOriginalPath(file);
                    selectList2.add(tempMedia2);
                    pictureSelector2.startPreview(selectList2);
                }
                return;
        }
    }
}
