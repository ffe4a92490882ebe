/*
 * Checks where the splash screen routes after its delay, for a saved token, per user type and for
 * a refused token. splash runs the delayed start by idling the main looper for
 * SplashActivity.DELAY_MS, then waits for the splash to finish and returns the intent it started.
 * Each case first saves a session by opening the screen a log-in leads to, then clears
 * TokenHolder.token to act as a fresh app start.
 */
package com.quaralin.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quaralin.supervision.Backend;
import com.quaralin.supervision.entity.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import session.TokenHolder;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private static Intent splashWith(String token) {
        // Writes the token with commit, so it is on disk before the splash reads "authorization"
        // from "sp_config".
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).edit().putString("authorization", token).commit();
        return splash();
    }

    /** Opens the launcher and returns the screen it routes to once it has finished. */
    private static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by the splash delay so its delayed routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
        Backend.await(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aSavedTokenLogsInAgainAtStart() {
        // Opening the main screen after logging in stores the token for the next start.
        Sessions.mainScreen();
        TokenHolder.token = ""; // the app is closed and opened again
        Intent next = splash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("管理员", ((UserBean) next.getSerializableExtra("USER_BEAN")).getName());
        // The splash has logged in again with the saved token and filled TokenHolder.token anew.
        assertTrue(TokenHolder.token.length() > 0);
    }

    @Test
    public void splashRoutesByUserTypeAndSendsARejectedTokenToLogIn() throws Exception {
        String[][] cases = {{"sup01", SupervisionActivity.class.getName()}, {"sup02", ConfirmActivity.class.getName()},
                {"user04", LoginActivity.class.getName()}};
        for (String[] c : cases) {
            Intent landing = Sessions.logIn(c[0], "Abcdef1!"); // the screen log in opens saves the session
            // Builds the landing screen so it saves the session, whichever class the log-in chose.
            Robolectric.buildActivity(Class.forName(landing.getComponent().getClassName()).asSubclass(Activity.class), landing).setup();
            TokenHolder.token = "";
            // The user name is the failure message, so a wrong route names the account. For
            // example, "sup02" must land on ConfirmActivity.
            assertEquals(c[0], c[1], splash().getComponent().getClassName());
        }
        // A token the server does not know sends the splash to log-in.
        assertEquals(LoginActivity.class.getName(), splashWith("no-such-token").getComponent().getClassName());
    }
}
