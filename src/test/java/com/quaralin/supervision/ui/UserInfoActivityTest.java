/*
 * Robolectric tests of the user info screen opened from the mine tab's card, once from the
 * administrator's main screen and once from a supervisor's home screen, both taken from Sessions.
 * They check the shown profile, save a new phone and email, wait for the success toast, and reopen
 * the screen to see the stored values. One test runs the phone and email checks and confirms
 * nothing was stored.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.ActivityUserInfoBinding;
import app.handlers.MineFragment;
import app.resources.StringRes;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Clicks the mine tab's user info card and opens the screen it starts, loaded. */
    private static UserInfoActivity open(MineFragment mine) {
        mine.getBinding().cardUserInfo.performClick();
        Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // A non-empty name is the sign that the profile has loaded.
        Backend.await(() -> info.getBinding().nameText.getText().length() > 0);
        return info;
    }

    private static void save(UserInfoActivity info, String phone, String email) {
        info.getBinding().phoneInput.setText(phone);
        info.getBinding().emailInput.setText(email);
        // Both fields are set before the click, so each save checks the pair.
        info.getBinding().saveButton.performClick();
    }

    @Test
    public void anAdministratorSeesAndEditsTheirRecord() {
        MineFragment mine = Sessions.mainScreen().mineFragment;
        UserInfoActivity info = open(mine);
        ActivityUserInfoBinding b = info.getBinding();
        assertEquals("管理员", b.nameText.getText().toString());
        assertEquals("示例市", b.regionText.getText().toString());
        assertEquals("督查办公室", b.orgText.getText().toString());
        assertEquals("督查专员", b.jobText.getText().toString());
        assertEquals("13800000001", b.phoneText.getText().toString());
        assertEquals("admin@example.org", b.emailText.getText().toString());

        save(info, "13912345678", "boss@example.org");
        // Waiting for the success toast means the record is stored before back is pressed and the
        // screen is reopened.
        Backend.await(() -> info.getString(StringRes.text_save_success).equals(ShadowToast.getTextOfLatestToast()));
        b.ivBack.performClick();
        assertTrue(info.isFinishing());

        // Reopening from the same mine tab loads the record again, now with the new phone and
        // email.
        ActivityUserInfoBinding again = open(mine).getBinding();
        assertEquals("13912345678", again.phoneText.getText().toString());
        assertEquals("boss@example.org", again.emailText.getText().toString());
    }

    @Test
    public void aSupervisorsRecordIsSavedThroughTheSupervisorCall() {
        // The supervisor's home screen is built from the intent Sessions.logIn returns for sup01.
        SupervisionActivity home = Robolectric.buildActivity(SupervisionActivity.class, Sessions.logIn("sup01", "Abcdef1!")).setup().get();
        UserInfoActivity info = open(home.mineFragment);
        assertEquals("督查员一", info.getBinding().nameText.getText().toString());
        assertEquals("东城区", info.getBinding().regionText.getText().toString());
        save(info, "13700000010", "sup01@example.com");
        Backend.await(() -> info.getString(StringRes.text_save_success).equals(ShadowToast.getTextOfLatestToast()));
        info.getBinding().btnBack.performClick();
        assertTrue(info.isFinishing());
        assertEquals("sup01@example.com", open(home.mineFragment).getBinding().emailText.getText().toString());
    }

    @Test
    public void phoneAndEmailAreCheckedBeforeSaving() {
        UserInfoActivity info = open(Sessions.mainScreen().mineFragment);
        // Each case is a phone, an email and the expected toast: a 10-digit phone is refused, then
        // an empty email, an email without @, and one with no dot after @.
        String[][] cases = {{"1391234567", "a@example.org", info.getString(StringRes.phone_not_null)},
                {"13912345678", "", info.getString(StringRes.text_email_not_null)},
                {"13912345678", "a.example.org", info.getString(StringRes.text_email_error)},
                {"13912345678", "a@example", info.getString(StringRes.text_email_error)}};
        for (String[] c : cases) {
            // Resetting lets each case read only its own toast.
            ShadowToast.reset();
            save(info, c[0], c[1]);
            // The message names the inputs of a failing case.
            assertEquals(c[0] + " " + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        info.finish();
        // After the refused saves, a fresh screen still shows the original phone.
        assertEquals("13800000001", open(Sessions.mainScreen().mineFragment).getBinding().phoneText.getText().toString());
    }
}
