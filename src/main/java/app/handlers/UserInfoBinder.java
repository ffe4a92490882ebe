/*
 * A Kotlin one-argument callback that fills a user-info screen from a UserBean. It writes name,
 * region, organization, job, phone and email into the binding's text views and attaches a
 * UserInfoSaveClickListener to the save button. kind only passes through to that listener, and
 * both branches display the same fields.
 */
package app.handlers;

import android.widget.TextView;

import com.quaralin.supervision.entity.UserBean;
import com.quaralin.supervision.ui.UserInfoActivity;

import app.binding.ActivityUserInfoBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class UserInfoBinder extends Lambda implements Function1 {
    /**
     * Passed on as the last argument of UserInfoSaveClickListener; 0 and any other value differ
     * only there.
     */
    public final int kind;
    public final ActivityUserInfoBinding binding;
    public final UserInfoActivity activity;

    public UserInfoBinder(ActivityUserInfoBinding binding, UserInfoActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }



    // Shows the user's fields with surrounding whitespace removed
    public final void bindUser(UserBean bean) {
        // The two branches match apart from the kind handed to the save listener, so an edit to
        // one must be repeated in the other to keep them in step.
        switch (kind) {
            case 0:
                UserBean userBean = bean;
                TextView textView = binding.nameText;
                String name = bean.getName();
                // trimStart followed by trimEnd strips whitespace from both ends, so "  North  "
                // is shown as "North"; a null field passes null to setText.
                textView.setText(name != null ? StringsKt.trimEnd(StringsKt.trimStart(name).toString()).toString() : null);
                String regionalismName = bean.getRegionalismName();
                binding.regionText.setText( regionalismName != null ? StringsKt.trimEnd(StringsKt.trimStart(regionalismName).toString()).toString() : null);
                String orgName = bean.getOrgName();
                binding.orgText.setText(orgName != null ?  StringsKt.trimEnd(StringsKt.trimStart(orgName).toString()).toString() : null);
                String jobName = bean.getJobName();
                binding.jobText.setText(jobName != null ? StringsKt.trimEnd(StringsKt.trimStart(jobName).toString()).toString() : null);
                String phone = bean.getPhone();
                binding.phoneText.setText( phone != null ? StringsKt.trimEnd(StringsKt.trimStart(phone).toString()).toString() : null);
                String email = bean.getEmail();
                binding.emailText.setText(email != null ? StringsKt.trimEnd(StringsKt.trimStart(email).toString()).toString() : null);
                // The save listener captures this bean, so a later save works from the user data
                // bound here; each call replaces the button's previous listener.
                binding.saveButton.setOnClickListener(new UserInfoSaveClickListener(binding, activity, userBean, 0));
                return;
            default:
                UserBean userBean2 = bean;
                TextView textView2 = binding.nameText;
                String name2 = bean.getName();
                textView2.setText(name2 != null ? StringsKt.trimEnd(StringsKt.trimStart(name2).toString()).toString() : null);
                String regionalismName2 = bean.getRegionalismName();
                binding.regionText.setText(regionalismName2 != null ? StringsKt.trimEnd(StringsKt.trimStart(regionalismName2).toString()).toString() : null);
                String orgName2 = bean.getOrgName();
                binding.orgText.setText( orgName2 != null ? StringsKt.trimEnd(StringsKt.trimStart(orgName2).toString()).toString() : null);
                String jobName2 = bean.getJobName();
                binding.jobText.setText( jobName2 != null ? StringsKt.trimEnd(StringsKt.trimStart(jobName2).toString()).toString() : null);
                String phone2 = bean.getPhone();
                binding.phoneText.setText( phone2 != null ? StringsKt.trimEnd(StringsKt.trimStart(phone2).toString()).toString() : null);
                String email2 = bean.getEmail();
                binding.emailText.setText( email2 != null ? StringsKt.trimEnd(StringsKt.trimStart(email2).toString()).toString() : null);
                // The same save listener as in kind 0, built with kind 1.
                binding.saveButton.setOnClickListener(new UserInfoSaveClickListener(binding, activity, userBean2, 1));
                return;
        }
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                bindUser((UserBean) object);
                return unit;
            default:
                bindUser((UserBean) object);
                return unit;
        }
    }
}
