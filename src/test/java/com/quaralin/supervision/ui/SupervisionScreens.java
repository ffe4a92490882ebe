package com.quaralin.supervision.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.quaralin.supervision.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;
import session.TokenHolder;

/** Test support for the supervision screens: a signed-in supervisor, stand-in calls, screen texts. */
final class SupervisionScreens {
    private SupervisionScreens() {
    }

    /** Signs sup01 in at the stand-in and hands the token to the app, as the login screen would. */
    static void signIn() throws Exception {
        TokenHolder.token = "";
        TokenHolder.token = call("api/auth/login", "application/json",
                "{\"loginName\":\"sup01\",\"password\":\"Abcdef1!\"}".getBytes(StandardCharsets.UTF_8))
                .replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
    }

    /** A JSON call to the stand-in with the signed-in token; returns the envelope. */
    static String post(String path, String json) throws Exception {
        return call(path, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Picks a small photo through the team screen's album choice, as a user would, and waits for the
     * screen's own upload to come back as the task's stored photo.
     */
    static void pickPhoto(TeamSupervisionActivity team) throws Exception {
        team.getBinding().ivCamera.performClick();
        readyThePicker();
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_open_album).performClick();
        File photo = new File(team.getCacheDir(), "picked.jpg");
        Files.write(photo.toPath(), WebPage.photo(20, 10));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        Backend.await(() -> team.supervisionDetail.getFilePath() != null);
    }

    private static String call(String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (!TokenHolder.token.isEmpty()) {
            c.setRequestProperty("authorization", TokenHolder.token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The team supervision screen opened as SupervisionNavigator opens it (page type 75), loaded. */
    static TeamSupervisionActivity openTeam(int taskId, String supName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamSupervisionActivity.class)
                .putExtra("taskId", taskId).putExtra("supName", supName).putExtra("groupName", "第一督查组");
        TeamSupervisionActivity team = Robolectric.buildActivity(TeamSupervisionActivity.class, intent).setup().get();
        Backend.await(() -> team.supervisionDetail != null);
        idle();
        return team;
    }

    /** Starts the screen an activity asked for (the next started intent) and returns it. */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    /** Hands a finished child screen's result back to the screen that launched it. */
    static void returnTo(android.app.Activity caller, android.app.Activity child) {
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * PictureSelector ignores a call within 0.6 s of its last one (a static time kept across tests
     * while each test's clock starts again): forget it and let a second pass.
     */
    static void readyThePicker() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
