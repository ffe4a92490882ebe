package com.quaralin.supervision.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaralin.supervision.Backend;

import org.robolectric.Robolectric;

import app.binding.LoginAccountBinding;

/** Test support: logs in on the real login screen and returns the screen it opens. */
final class Sessions {
    private Sessions() {
    }

    static Intent logIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginAccountBinding form = activity.getBinding().accountPanel;
        form.accountInput.setText(login);
        form.passwordInput.setText(password);
        form.loginButton.performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null || form.errorTip.isShown());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the administrator in and opens the main screen the log in leads to. */
    static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class, logIn("admin", "Abcdef1!")).setup().get();
    }
}
