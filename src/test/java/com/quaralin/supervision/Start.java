package com.quaralin.supervision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, playing the host's part: starts the backend stand-in (unless one already
 * listens on 8080), opens the launcher activity, follows the screens it opens by itself, and
 * prints what the last one shows. Run: mvn -q -B test -Dtest=Start (kept out of the normal run).
 * With -Dstart.login=NAME -Dstart.password=PASSWORD it types them into the login screen when it
 * gets there and presses the login button, as a user would. -Dstart.versionNo=1.0.3 makes the in-process
 * stand-in offer that version (the app's own is 1.0.2). A dialog the last screen shows is printed too;
 * -Dstart.click=TEXT presses its button with that text, and a service the app starts then runs here
 * with its notification printed as it changes (-Dstart.taps=N taps the notification N times, a second
 * apart, from the first progress on), then the activity it asks for (such as the installer).
 * -Dstart.token=TOKEN starts as after an earlier log in that saved TOKEN; -Dstart.relaunch opens the
 * app once more after the first run (it then finds the token a log in saved).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Backend.start(System.getProperty("start.versionNo", "1.0.2"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        if (System.getProperty("start.token") != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).edit().putString("authorization", System.getProperty("start.token")).commit();
        }
        Activity activity = null;
        for (int round = Boolean.getBoolean("start.relaunch") ? 2 : 1; round > 0; round--) {
            if (activity != null) {
                System.out.println("== " + activity.getClass().getSimpleName() + " (then the app is opened again)");
            }
            Intent intent = launch;
            for (int hop = 0; hop < 5 && intent != null; hop++) {
                activity = open(intent);
                String login = System.getProperty("start.login");
                if (activity instanceof com.quaralin.supervision.ui.LoginActivity && login != null) {
                    app.binding.LoginAccountBinding form = ((com.quaralin.supervision.ui.LoginActivity) activity).getBinding().accountPanel;
                    form.accountInput.setText(login);
                    form.passwordInput.setText(System.getProperty("start.password", ""));
                    form.loginButton.performClick();
                    System.clearProperty("start.login");
                }
                long end = System.currentTimeMillis() + 3000;
                Intent next = null;
                while (next == null && System.currentTimeMillis() < end) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                intent = next;
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        System.out.println("== dialog");
        print(dialog.getWindow().getDecorView());
        View button = find(dialog.getWindow().getDecorView(), System.getProperty("start.click", "\u0000"));
        if (button == null) {
            return;
        }
        System.out.println("-> " + System.getProperty("start.click"));
        button.performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            runService(service, Integer.getInteger("start.taps", 0));
        }
    }

    /** Runs a started service as the host would and prints its notification until it settles. */
    @SuppressWarnings("unchecked")
    private static void runService(Intent intent, int taps) {
        try {
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== service " + intent.getComponent().getShortClassName());
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        String last = "";
        long nextTap = Long.MAX_VALUE, settled = System.currentTimeMillis() + 10_000; // 5 s unchanged, or 1 s after it offers an activity
        while (System.currentTimeMillis() < settled || taps > 0 && nextTap != Long.MAX_VALUE) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            java.util.List<android.app.Notification> all = shadowOf(manager).getAllNotifications();
            if (all.isEmpty()) {
                continue;
            }
            android.app.Notification n = all.get(all.size() - 1);
            String shown = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
            if (!shown.equals(last)) {
                System.out.println("[notification] " + shown);
                last = shown;
                settled = System.currentTimeMillis() + 5000;
                if (nextTap == Long.MAX_VALUE && shown.matches(".*[1-9]\\d*%.*")) {
                    nextTap = System.currentTimeMillis() + 300;
                }
                if (n.contentIntent != null && shadowOf(n.contentIntent).isActivityIntent()) {
                    settled = Math.min(settled, System.currentTimeMillis() + 1000);
                }
            }
            if (taps > 0 && System.currentTimeMillis() >= nextTap) {
                System.out.println("-> tap the notification");
                try {
                    n.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                taps--;
                nextTap = System.currentTimeMillis() + 1000;
            }
        }
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("[asks for] " + next.getAction() + " " + next.getData() + " " + next.getType());
        }
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0 && ((EditText) view).getHint() != null) {
            System.out.println("(" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof android.webkit.WebView) {
            System.out.println("[web page] " + shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
