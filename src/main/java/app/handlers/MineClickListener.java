/*
 * Routes clicks from the profile fragment's controls by mode. Mode 0 opens UserInfoActivity with
 * the fragment's current user under "USER_BEAN", mode 1 opens ChangePasswordActivity, and any
 * other value shows a logout confirmation dialog. The navigation paths use the fragment's
 * getActivity as the intent context, while the dialog is built on the fragment's mActivity field.
 * MineFragment.onReady wires modes 0, 1 and 2 to the user-info card, the change-password card and
 * the logout button.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaralin.supervision.ui.ChangePasswordActivity;
import com.quaralin.supervision.ui.UserInfoActivity;

import app.mvvm.LogoutConfirmListener;
import app.resources.StringRes;
import app.ui.dialog.CustomAlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MineClickListener implements View.OnClickListener {
    public final int mode;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MineFragment mineFragment = this.fragment;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                FragmentActivity activity = mineFragment.getActivity();
                // The user is null when the fragment's arguments carried no USER_BEAN, and the
                // extra then carries null.
                mineFragment.startActivity(new Intent(activity, UserInfoActivity.class).putExtra("USER_BEAN", mineFragment.user));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                FragmentActivity activity = mineFragment.getActivity();
                mineFragment.startActivity(new Intent(activity, ChangePasswordActivity.class));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                Activity activity = mineFragment.mActivity;
                // mActivity is a late-initialized property, so reading it before it is set makes
                // the call below throw. The throw null after it is never reached, because that
                // call always throws.
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.setAlertTitle(mineFragment.getString(StringRes.text_exit_tip));
                String message = mineFragment.getString(StringRes.text_exit_msg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.text_exit_msg)");
                customAlertDialog.binding.messageText.setText(message);
                // Hiding the image leaves the dialog showing only the title, the message and the
                // actions.
                customAlertDialog.hideImage();
                // LogoutConfirmListener gets mode 1 and this fragment, and it handles the dialog's
                // action buttons.
                customAlertDialog.setAlertActionListener(new LogoutConfirmListener(1, mineFragment));
                customAlertDialog.show();
                return;
            }
        }
    }
}
