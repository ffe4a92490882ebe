/*
 * Tests the portal WebView on the home tab of the main screen an admin reaches. setUp opens that
 * screen through Sessions.mainScreen and keeps the WebView and the JsBridge registered on it as
 * "android", so each test calls the bridge methods the page itself would call. The helpers grant
 * permissions on the application, switch the GPS and network providers together, and push one
 * fixed location. choose and assertAnnounced wrap the photo flow from the picker dialog to the
 * script that reports the upload. The tests cover loading, reloading and history back, location
 * with full, approximate or missing permission or with location off, and uploads from the camera
 * and the album.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.WebPage.clickToPick;
import static com.quaralin.supervision.ui.WebPage.failLoad;
import static com.quaralin.supervision.ui.WebPage.fetch;
import static com.quaralin.supervision.ui.WebPage.photo;
import static com.quaralin.supervision.ui.WebPage.pressBack;
import static com.quaralin.supervision.ui.WebPage.takePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaralin.supervision.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.WebContentBinding;
import app.handlers.JsBridge;
import app.resources.IdRes;
import app.resources.StringRes;
import session.TokenHolder;

/** The home portal (HomeFragment on the admin's home tab): loading, location and page photos. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity main;
    private WebView web;
    private JsBridge page;

    @Before
    public void setUp() {
        Backend.start();
        main = Sessions.mainScreen();
        web = main.homeFragment.getBinding().webView;
        // The cast holds only if the fragment registered a JsBridge under "android".
        page = (JsBridge) shadowOf(web).getJavascriptInterface("android");
    }

    private void grant(String... permissions) {
        shadowOf(main.getApplication()).grantPermissions(permissions);
    }

    private LocationManager locationOn(boolean on) {
        LocationManager manager = main.getSystemService(LocationManager.class);
        // Both providers are set together, so neither is left on when a test turns location off.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return manager;
    }

    /** Location on, and a fix at 30.28 N 120.15 E from the provider. */
    private void fixAt(String provider) {
        Location fix = new Location(provider);
        fix.setLatitude(30.28);
        fix.setLongitude(120.15);
        shadowOf(locationOn(true)).simulateLocation(fix);
    }

    @Test
    public void homeTabLoadsThePortalReloadsAndGoesBack() {
        WebContentBinding b = main.homeFragment.getBinding();
        ShadowWebView engine = shadowOf(web);
        // The portal URL carries only the login token as its query.
        String portal = "https://portal.example/mappdc/#/pages/index/dfsIndex?token=" + TokenHolder.token;
        assertEquals(portal, engine.getLastLoadedUrl());

        // The page fails to load: the error text and the load-again link show; the link reloads.
        engine.performSuccessfulPageLoadClientCallbacks();
        // The page first counts as loaded, then failLoad reports an error for it.
        failLoad(web);
        assertTrue(b.errorText.isShown());
        assertEquals(main.getString(StringRes.text_loading_error), b.errorText.getText().toString());
        b.tvLoadAgain.performClick();
        // After the reload the last loaded URL is the portal string again, unchanged.
        Backend.await(() -> !b.errorView.isShown());
        assertEquals(portal, engine.getLastLoadedUrl());

        // The home tab's click loads the portal again.
        failLoad(web);
        // Leaving the home tab and coming back brings the page back after a failure.
        main.findViewById(IdRes.iv_main_tab).performClick();
        main.findViewById(IdRes.iv_home_tab).performClick();
        Backend.await(() -> !b.errorView.isShown());
        assertTrue(web.isShown());

        // The page opens one of its own pages; the back key returns to the portal.
        engine.pushEntryToHistory(portal);
        // With the task page on top of the portal, back has somewhere to go; pressBack's true
        // shows the WebView took the key.
        engine.pushEntryToHistory("https://portal.example/mappdc/#/pages/task/index");
        assertTrue(pressBack(web));
        assertEquals(portal, web.copyBackForwardList().getCurrentItem().getUrl());
    }

    @Test
    @Config(shadows = WebPage.Geocoding.class)
    public void pageAsksForTheLocationAndGetsTheAddress() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fixAt(LocationManager.GPS_PROVIDER);

        // The bridge call does not answer directly: the result comes back later as evaluated
        // JavaScript.
        page.getLocation();
        Backend.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // Longitude comes before latitude. The quotes inside the geocoded address are escaped with
        // backslashes, so they cannot end the JavaScript string early.
        assertEquals("javascript:setLocation('120.15','30.28','杭州市西湖区\\'文三路\\'1号')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    @Config(shadows = WebPage.Geocoding.class)
    public void approximateLocationAloneIsEnough() {
        // Nothing is granted yet, so getLocation has to request permission before the fix can be
        // used.
        fixAt(LocationManager.NETWORK_PROVIDER);
        page.getLocation();
        Backend.await(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The user grants approximate location only.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only one of the two results is granted, matching the coarse-only grant just above, and
        // the location still reaches the page.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Backend.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setLocation('120.15','30.28',"));
    }

    @Test
    public void withoutPermissionOrWithLocationOffTheUserIsSentToTheSettings() {
        page.getLocation();
        Backend.await(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Earlier started activities are cleared, so the next one read must come from the settings
        // button.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Denying both permissions leads to a platform AlertDialog whose positive button opens the
        // app's details settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the permissions granted but both providers off, an AppCompat AlertDialog opens
        // instead, which ShadowAlertDialog does not track; hence the lookup through ShadowDialog.
        locationOn(false);
        page.getLocation();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** The page asks for a photo (pageCall); the user clicks one row of the camera/album dialog. */
    private void choose(Runnable pageCall, int row) {
        // Location and camera are granted and location is on before the page call.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        locationOn(true);
        pageCall.run();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickToPick(ShadowDialog.getLatestDialog().findViewById(row));
    }

    /** Checks the script sent back to the page and that the stand-in serves the uploaded bytes. */
    private void assertAnnounced(String function, byte[] bytes) throws Exception {
        Backend.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // Group 1 is the name sent to the page and group 2 the storage URL; fetching it and
        // comparing with the photo proves the bytes were stored.
        Matcher sent = Pattern.compile("javascript:" + function + "\\('(.+)','(http://.+/files/\\d+/.+)'\\)").matcher(script);
        assertTrue(script, sent.matches());
        assertArrayEquals(bytes, fetch(sent.group(2)));
    }

    @Test
    public void pagePhotoIsTakenUploadedAndAnnounced() throws Exception {
        choose(() -> page.openCamera("5"), IdRes.tv_take_photos);
        // The exact bytes are expected back, so this home-page path uploads the photo without
        // cropping it.
        byte[] photo = photo(46, 67);
        takePhoto(main, photo);
        assertAnnounced("uploadSuccess", photo);
    }

    @Test
    public void detailFilePickedFromTheAlbumIsUploadedForItsSlot() throws Exception {
        choose(() -> page.uploadDetailFile("7"), IdRes.tv_open_album);
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The album row opens the picture selector's activity.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Plays the album screen: the user picks a stored photo and the picker hands it on.
        byte[] photo = photo(30, 30);
        // The apostrophe in the file name is there to test escaping in the script below.
        File picked = new File(main.getCacheDir(), "O'Neil_7.jpg");
        Files.write(picked.toPath(), photo);
        // Calling the selector's result listener directly plays the pick the album screen would
        // report.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(main, picked.getPath()))));
        assertAnnounced("uploadDetailFileSuccess", photo);
        // The quote in the name stays inside the script's string.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:uploadDetailFileSuccess('O\\'Neil_7.jpg','"));
    }
}
