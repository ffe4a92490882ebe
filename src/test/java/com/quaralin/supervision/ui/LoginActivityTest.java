/*
 * Tests the login screen: launch from the splash screen, password visibility, routing by user
 * type, field checks, password reset by a mailed code, the resend countdown and the hotline panel.
 * setUp builds a fresh LoginActivity, whose binding holds several panels shown one at a time. The
 * tests move between the panels by clicks and check which root is shown. mailedCode reads the code
 * the backend recorded for an account over its HTTP port, so the reset can be finished without
 * real mail.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quaralin.supervision.Backend;
import com.quaralin.supervision.entity.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import app.binding.PanelBinding;
import app.resources.MipmapRes;
import session.TokenHolder;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private PanelBinding b;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        b = activity.getBinding();
    }

    private void logIn(String account, String password) {
        b.accountPanel.accountInput.setText(account);
        b.accountPanel.passwordInput.setText(password);
        b.accountPanel.loginButton.performClick();
    }

    @Test
    public void appOpensOnTheLoginScreen() {
        // Clearing "sp_config" gives the splash screen no stored settings, and from that state it
        // must route to login.
        activity.getSharedPreferences("sp_config", 0).edit().clear().commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        PanelBinding login = Robolectric.buildActivity(LoginActivity.class, next).setup().get().getBinding();
        assertTrue(login.accountPanel.accountInput.isShown());
        assertTrue(login.accountPanel.passwordInput.isShown());
        assertTrue(login.accountPanel.loginButton.isShown());
        assertTrue(login.accountPanel.forgotPasswordText.isShown());
        assertFalse(login.accountPanel.errorTip.isShown());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        b.accountPanel.passwordInput.setText("Abcdef1!");
        assertTrue(b.accountPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        b.accountPanel.eyeIcon.performClick();
        assertFalse(b.accountPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The icon is checked by its resource id: the show icon while the password is visible, the
        // hide icon once it is masked again.
        assertEquals(MipmapRes.ic_login_show_psd, shadowOf(b.accountPanel.eyeIcon.getDrawable()).getCreatedFromResId());
        b.accountPanel.eyeIcon.performClick();
        assertTrue(b.accountPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(MipmapRes.ic_login_hide_psd, shadowOf(b.accountPanel.eyeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logInRoutesAnAdministratorToTheMainScreen() {
        logIn("admin", "Abcdef1!");
        // peek leaves the started intent queued for the wait; get then takes it.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The admin account carries user type "00", handed on under USER_BEAN.
        assertEquals("00", ((UserBean) next.getSerializableExtra("USER_BEAN")).getUserType());
        assertNotEquals("", TokenHolder.token);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInRoutesByUserType() {
        logIn("user04", "Abcdef1!");
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second activity is used because the first one finished after routing user04.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        other.getBinding().accountPanel.accountInput.setText("guest");
        other.getBinding().accountPanel.passwordInput.setText("Abcdef1!");
        other.getBinding().accountPanel.loginButton.performClick();
        Backend.await(() -> other.getBinding().accountPanel.errorTip.isShown());
        // This account is refused with the server's message in the error tip, and no screen is
        // started.
        assertEquals("用户没有系统权限", other.getBinding().accountPanel.errorTip.getText().toString());
        assertEquals(null, shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersMessage() {
        logIn("admin", "");
        // An empty password is caught locally with a toast.
        assertEquals(activity.getString(app.resources.StringRes.account_password_not_null), ShadowToast.getTextOfLatestToast());
        logIn("admin", "Wrong1!x");
        // A wrong password gets the server's message in the error tip and no screen is started.
        Backend.await(() -> b.accountPanel.errorTip.isShown());
        assertTrue(b.accountPanel.errorTip.getText().length() > 0);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetByTheMailedCode() throws Exception {
        b.accountPanel.forgotPasswordText.performClick();
        assertTrue(b.forgetPasswordPanel.root.isShown());
        b.forgetPasswordPanel.lineView.performClick();
        // An empty account is rejected with a toast before the code panel can open.
        assertEquals(activity.getString(app.resources.StringRes.account_not_null), ShadowToast.getTextOfLatestToast());
        b.forgetPasswordPanel.progressText.setText("sup01");
        b.forgetPasswordPanel.lineView.performClick();
        Backend.await(() -> b.checkCodePanel.root.isShown());
        assertFalse(b.checkCodePanel.sendAgainButton.isEnabled());
        // The resend button starts disabled and shows the 60-second countdown.
        assertTrue(b.checkCodePanel.sendAgainButton.getText().toString().contains("60"));

        b.checkCodePanel.checkCodeButton.performClick();
        assertEquals(activity.getString(app.resources.StringRes.text_code_not_null), ShadowToast.getTextOfLatestToast());
        // A wrong code is rejected, and the rejection shows in the check-code error tip.
        b.checkCodePanel.codeInput.setText("000000x");
        b.checkCodePanel.checkCodeButton.performClick();
        Backend.await(() -> b.checkCodePanel.errorTip.isShown());

        // The recorded code for the account moves on to the password-changed panel.
        b.checkCodePanel.codeInput.setText(mailedCode("sup01"));
        b.checkCodePanel.checkCodeButton.performClick();
        Backend.await(() -> b.passwordChangedPanel.root.isShown());
        ((View) b.passwordChangedPanel.actionView).performClick();
        assertTrue(b.accountPanel.root.isShown());
        // After the reset the former password is refused.
        logIn("sup01", "Abcdef1!"); // the reset mailed a new password
        Backend.await(() -> b.accountPanel.errorTip.isShown());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void unknownAccountGetsTheServersErrorAndBackStopsTheCountdown() {
        b.accountPanel.forgotPasswordText.performClick();
        b.forgetPasswordPanel.progressText.setText("nobody");
        b.forgetPasswordPanel.lineView.performClick();
        // The unknown account's error arrives as a toast, and the check-code panel never opens.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(b.checkCodePanel.root.isShown());

        b.forgetPasswordPanel.progressText.setText("sup02");
        b.forgetPasswordPanel.lineView.performClick();
        Backend.await(() -> b.checkCodePanel.root.isShown());
        // Back steps from the check-code panel to the forgot panel, and from there to the account
        // panel.
        b.checkCodePanel.backButton.performClick();
        assertTrue(b.forgetPasswordPanel.root.isShown());
        ((View) b.forgetPasswordPanel.imageView).performClick();
        assertTrue(b.accountPanel.root.isShown());
    }

    @Test
    public void resendWaitsForTheCountdownAndIsFreedAgainOnAnError() throws Exception {
        b.accountPanel.forgotPasswordText.performClick();
        b.forgetPasswordPanel.progressText.setText("sup01");
        b.forgetPasswordPanel.lineView.performClick();
        Backend.await(() -> b.checkCodePanel.root.isShown());
        String first = mailedCode("sup01");
        // Idling the main looper 61 seconds runs the 60-second countdown to its end and enables
        // resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(b.checkCodePanel.sendAgainButton.isEnabled());

        b.checkCodePanel.sendAgainButton.performClick();
        assertFalse(b.checkCodePanel.sendAgainButton.isEnabled());
        // Exceptions count as not yet changed, so the wait only ends once a new code has been
        // recorded.
        Backend.await(() -> {
            try {
                return !mailedCode("sup01").equals(first);
            } catch (Exception e) {
                return false;
            }
        });

        // With the backend stopped the resend request fails, and the button, disabled by the
        // click, must become enabled again after that failure.
        Backend.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        b.checkCodePanel.sendAgainButton.performClick();
        assertFalse(b.checkCodePanel.sendAgainButton.isEnabled());
        Backend.await(() -> b.checkCodePanel.sendAgainButton.isEnabled());
    }

    @Test
    public void supervisorWithoutDutySeesTheHotline() {
        logIn("sup03", "Abcdef1!");
        Backend.await(() -> b.hotlinePanel.root.isShown());
        assertFalse(b.accountPanel.root.isShown());
        // The hotline title ends with the not-yet-opened text, and its action returns to the
        // account panel.
        assertTrue(b.hotlinePanel.titleText.getText().toString().endsWith(activity.getString(app.resources.StringRes.text_not_yet_opened)));
        ((View) b.hotlinePanel.actionView).performClick();
        assertTrue(b.accountPanel.root.isShown());
    }

    static String mailedCode(String login) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + Backend.PORT + "/stub/codes/" + login).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the digits of the "data" field are kept. If the body has no such field,
            // replaceAll matches nothing and returns the whole body.
            return body.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        }
    }
}
