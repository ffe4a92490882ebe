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
        b.bodyPanel.accountInput.setText(account);
        b.bodyPanel.passwordInput.setText(password);
        b.bodyPanel.loginButton.performClick();
    }

    @Test
    public void appOpensOnTheLoginScreen() {
        activity.getSharedPreferences("sp_config", 0).edit().clear().commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        PanelBinding login = Robolectric.buildActivity(LoginActivity.class, next).setup().get().getBinding();
        assertTrue(login.bodyPanel.accountInput.isShown());
        assertTrue(login.bodyPanel.passwordInput.isShown());
        assertTrue(login.bodyPanel.loginButton.isShown());
        assertTrue(login.bodyPanel.forgotPasswordText.isShown());
        assertFalse(login.bodyPanel.errorTip.isShown());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        b.bodyPanel.passwordInput.setText("Abcdef1!");
        assertTrue(b.bodyPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        b.bodyPanel.eyeIcon.performClick();
        assertFalse(b.bodyPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(MipmapRes.ic_login_show_psd, shadowOf(b.bodyPanel.eyeIcon.getDrawable()).getCreatedFromResId());
        b.bodyPanel.eyeIcon.performClick();
        assertTrue(b.bodyPanel.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(MipmapRes.ic_login_hide_psd, shadowOf(b.bodyPanel.eyeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logInRoutesAnAdministratorToTheMainScreen() {
        logIn("admin", "Abcdef1!");
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("00", ((UserBean) next.getSerializableExtra("USER_BEAN")).getUserType());
        assertNotEquals("", TokenHolder.token);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInRoutesByUserType() {
        logIn("user04", "Abcdef1!");
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        other.getBinding().bodyPanel.accountInput.setText("guest");
        other.getBinding().bodyPanel.passwordInput.setText("Abcdef1!");
        other.getBinding().bodyPanel.loginButton.performClick();
        Backend.await(() -> other.getBinding().bodyPanel.errorTip.isShown());
        assertEquals("用户没有系统权限", other.getBinding().bodyPanel.errorTip.getText().toString());
        assertEquals(null, shadowOf(other).peekNextStartedActivity());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersMessage() {
        logIn("admin", "");
        assertEquals(activity.getString(app.resources.StringRes.account_password_not_null), ShadowToast.getTextOfLatestToast());
        logIn("admin", "Wrong1!x");
        Backend.await(() -> b.bodyPanel.errorTip.isShown());
        assertTrue(b.bodyPanel.errorTip.getText().length() > 0);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetByTheMailedCode() throws Exception {
        b.bodyPanel.forgotPasswordText.performClick();
        assertTrue(b.listPanel.root.isShown());
        b.listPanel.lineView.performClick();
        assertEquals(activity.getString(app.resources.StringRes.account_not_null), ShadowToast.getTextOfLatestToast());
        b.listPanel.progressText.setText("sup01");
        b.listPanel.lineView.performClick();
        Backend.await(() -> b.actionPanel.root.isShown());
        assertFalse(b.actionPanel.button.isEnabled());
        assertTrue(b.actionPanel.button.getText().toString().contains("60"));

        b.actionPanel.checkCodeButton.performClick();
        assertEquals(activity.getString(app.resources.StringRes.text_code_not_null), ShadowToast.getTextOfLatestToast());
        b.actionPanel.codeInput.setText("000000x");
        b.actionPanel.checkCodeButton.performClick();
        Backend.await(() -> b.actionPanel.errorTip.isShown());

        b.actionPanel.codeInput.setText(mailedCode("sup01"));
        b.actionPanel.checkCodeButton.performClick();
        Backend.await(() -> b.footerPanel.root.isShown());
        ((View) b.footerPanel.actionView).performClick();
        assertTrue(b.bodyPanel.root.isShown());
        logIn("sup01", "Abcdef1!"); // the reset mailed a new password
        Backend.await(() -> b.bodyPanel.errorTip.isShown());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void unknownAccountGetsTheServersErrorAndBackStopsTheCountdown() {
        b.bodyPanel.forgotPasswordText.performClick();
        b.listPanel.progressText.setText("nobody");
        b.listPanel.lineView.performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(b.actionPanel.root.isShown());

        b.listPanel.progressText.setText("sup02");
        b.listPanel.lineView.performClick();
        Backend.await(() -> b.actionPanel.root.isShown());
        b.actionPanel.backButton.performClick();
        assertTrue(b.listPanel.root.isShown());
        ((View) b.listPanel.imageView).performClick();
        assertTrue(b.bodyPanel.root.isShown());
    }

    @Test
    public void resendWaitsForTheCountdownAndIsFreedAgainOnAnError() throws Exception {
        b.bodyPanel.forgotPasswordText.performClick();
        b.listPanel.progressText.setText("sup01");
        b.listPanel.lineView.performClick();
        Backend.await(() -> b.actionPanel.root.isShown());
        String first = mailedCode("sup01");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(b.actionPanel.button.isEnabled());

        b.actionPanel.button.performClick();
        assertFalse(b.actionPanel.button.isEnabled());
        Backend.await(() -> {
            try {
                return !mailedCode("sup01").equals(first);
            } catch (Exception e) {
                return false;
            }
        });

        Backend.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        b.actionPanel.button.performClick();
        assertFalse(b.actionPanel.button.isEnabled());
        Backend.await(() -> b.actionPanel.button.isEnabled());
    }

    @Test
    public void supervisorWithoutDutySeesTheHotline() {
        logIn("sup03", "Abcdef1!");
        Backend.await(() -> b.firstPanel.root.isShown());
        assertFalse(b.bodyPanel.root.isShown());
        assertTrue(b.firstPanel.titleText.getText().toString().endsWith(activity.getString(app.resources.StringRes.text_not_yet_opened)));
        ((View) b.firstPanel.actionView).performClick();
        assertTrue(b.bodyPanel.root.isShown());
    }

    static String mailedCode(String login) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + Backend.PORT + "/stub/codes/" + login).openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        }
    }
}
