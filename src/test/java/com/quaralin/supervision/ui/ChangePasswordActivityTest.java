/*
 * Drives the change-password screen opened from the admin's mine tab through local form checks and
 * the server round trip, then proves the change by logging in again. setUp clicks the
 * change-password card and builds the activity from the intent that click started. submit fills
 * the three fields, clears earlier toasts and clicks submit, so every assertion reads only the
 * toast of that submission. A showing AlertDialog marks success.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.ToolbarFormBinding;
import app.handlers.MineFragment;
import app.resources.IdRes;
import app.resources.StringRes;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private ChangePasswordActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        MineFragment mine = Sessions.mainScreen().mineFragment;
        mine.getBinding().cardChangePassword.performClick();
        // Building from the started intent keeps whatever extras the fragment put on it.
        activity = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
    }

    private void submit(String old, String fresh, String confirm) {
        ToolbarFormBinding b = activity.getBinding();
        b.edtOldPassword.setText(old);
        b.edtNewPassword.setText(fresh);
        b.edtConfirmNewPassword.setText(confirm);
        // With toasts reset, a submission that shows no toast leaves the latest toast null instead
        // of an older one.
        ShadowToast.reset();
        b.btnSubmit.performClick();
    }

    private static boolean succeeded() {
        // isShowing is checked too, because ShadowDialog keeps returning the latest dialog after
        // it has been dismissed.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void theNewPasswordIsNeededAtTheNextLogIn() {
        submit("Abcdef1!", "Newpass9#", "Newpass9#");
        Backend.await(ChangePasswordActivityTest::succeeded);
        Dialog success = ShadowDialog.getLatestDialog();
        // The screen stays open while the success dialog shows; only the dialog's back button
        // finishes it.
        assertFalse(activity.isFinishing());
        success.findViewById(IdRes.btn_back).performClick();
        assertTrue(activity.isFinishing());

        // logIn yields no intent for the old password, while the new one reaches MainActivity.
        assertNull(Sessions.logIn("admin", "Abcdef1!"));
        assertEquals(MainActivity.class.getName(), Sessions.logIn("admin", "Newpass9#").getComponent().getClassName());
    }

    @Test
    public void theFormIsCheckedHereAndTheOldPasswordByTheServer() {
        String rule = activity.getString(StringRes.text_psw_error_tip);
        // Rows are old, new, confirm and the expected toast. Each rule row breaks one point: seven
        // characters, no upper case, no lower case, no digit, no symbol.
        String[][] cases = {{"", "Newpass9#", "Newpass9#", activity.getString(StringRes.old_password_not_null)},
                {"Abcdef1!", "", "", activity.getString(StringRes.new_password_not_null)},
                {"Abcdef1!", "Np9#abc", "Np9#abc", rule},
                {"Abcdef1!", "newpass9#", "newpass9#", rule}, {"Abcdef1!", "NEWPASS9#", "NEWPASS9#", rule},
                {"Abcdef1!", "Newpass#x", "Newpass#x", rule}, {"Abcdef1!", "Newpass9x", "Newpass9x", rule},
                {"Abcdef1!", "Newpass9#", "Newpass9#x", activity.getString(StringRes.password_different)}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
        }
        // This form passes every local check, so only the server can reject it; its message comes
        // back as a toast and no success dialog opens.
        submit("Wrong1!x", "Newpass9#", "Newpass9#");
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(succeeded());

        // One more character than the seven-character row makes the form pass, and the toolbar
        // back then finishes the screen.
        submit("Abcdef1!", "Np9#abcd", "Np9#abcd");
        Backend.await(ChangePasswordActivityTest::succeeded);
        activity.getBinding().ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
