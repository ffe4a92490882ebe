/*
 * Tests the supervisor confirmation screen that login routes to. open logs an account in through
 * Sessions, checks that the returned intent targets ConfirmActivity and builds it. page fetches
 * the bridge registered as "android" on the WebView, so the tests call what the web page would
 * call. The account picks the case: sup02 gets the first confirmation page, sup04 the second, and
 * sup05 a status with no page. The tests cover the loaded URLs, the photo flow from the camera
 * dialog through cropping and upload to the script that announces it, and failed loads, history
 * back and the bridge's navigation.
 */
package com.quaralin.supervision.ui;

import static com.quaralin.supervision.ui.WebPage.clickToPick;
import static com.quaralin.supervision.ui.WebPage.failLoad;
import static com.quaralin.supervision.ui.WebPage.fetch;
import static com.quaralin.supervision.ui.WebPage.nextForResult;
import static com.quaralin.supervision.ui.WebPage.photo;
import static com.quaralin.supervision.ui.WebPage.pressBack;
import static com.quaralin.supervision.ui.WebPage.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import com.quaralin.supervision.Backend;
import com.quaralin.supervision.entity.UserBean;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.WebContentBinding;
import app.handlers.ConfirmJsBridge;
import app.resources.IdRes;
import app.resources.StringRes;
import app.ui.dialog.CustomAlertDialog;
import session.TokenHolder;

/** The supervisor's confirmation page (ConfirmActivity) and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Logs the supervisor in; the login screen routes to the confirmation page, which opens. */
    private static ConfirmActivity open(String account) {
        // All accounts share this password, so the account name alone selects the backend user and
        // its confirmation status.
        Intent next = Sessions.logIn(account, "Abcdef1!");
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
    }

    private static ConfirmJsBridge page(ConfirmActivity confirm) {
        // The cast holds only if the activity registered a ConfirmJsBridge under "android".
        return (ConfirmJsBridge) shadowOf(confirm.getBinding().webView).getJavascriptInterface("android");
    }

    @Test
    public void firstConfirmationLoadsAndThePagesPhotoIsCroppedUploadedAndAnnounced() throws Exception {
        ConfirmActivity confirm = open("sup02");
        WebView web = confirm.getBinding().webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The token in the URL must be the one the login left in TokenHolder, followed directly by
        // id 11.
        assertTrue(url, url.startsWith("https://h5.example/mappdd/#/pages/confirm-first/index?token=" + TokenHolder.token + "&id=11&"));
        // confirmStatus 0 marks the first confirmation, and the query must end with a numeric time
        // parameter.
        assertTrue(url, url.matches(".*&loginName=sup02&.*&confirmStatus=0&time=\\d+"));

        // CAMERA is granted before openCamera, so the call reaches the camera/album dialog without
        // asking for the permission first.
        shadowOf(confirm.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page(confirm).openCamera();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickToPick(ShadowDialog.getLatestDialog().findViewById(IdRes.tv_take_photos));
        // The photo is 200 by 100, twice as wide as tall, so the 46:67 check below passes only if
        // the crop changed its shape.
        takePhoto(confirm, photo(200, 100));

        // The picker hands the photo to the crop screen (the uCrop stand-in), which crops it to 46:67.
        Intent crop = nextForResult(confirm, intent -> UCropActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The crop activity is run for real and its result handed back to the confirm activity by
        // receiveResult, since built activities do not pass results to each other here.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Backend.await(cropper::isFinishing);
        shadowOf(confirm).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload is announced by loading a javascript: URL, so the last loaded URL turns from
        // the page into the script.
        Backend.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        String script = shadowOf(web).getLastLoadedUrl();
        // Group 1 is the file name and group 2 the stored file's URL, whose name begins with
        // CROP_.
        Matcher sent = Pattern.compile("javascript:uploadSuccess\\('(IMG_.+)','(http://.+/files/\\d+/CROP_.+)'\\)").matcher(script);
        assertTrue(script, sent.matches());
        byte[] stored = fetch(sent.group(2));
        Bitmap image = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // 46/67 is about 0.687; the 0.02 tolerance absorbs the rounding to whole pixels.
        assertEquals(46f / 67f, (float) image.getWidth() / image.getHeight(), 0.02f);
    }

    @Test
    public void secondConfirmationOrAStatusWithoutPageOffersTheWayBackToLogin() {
        String second = shadowOf(open("sup04").getBinding().webView).getLastLoadedUrl();
        assertTrue(second, second.startsWith("https://h5.example/mappdd/#/pages/confirm-second/index?token=" + TokenHolder.token + "&"));

        ConfirmActivity other = open("sup05");
        WebContentBinding b = other.getBinding();
        // No URL is ever loaded for sup05; the error text shows in its place.
        assertEquals(null, shadowOf(b.webView).getLastLoadedUrl());
        assertTrue(b.errorText.isShown());
        assertEquals(other.getString(StringRes.text_loading_error), b.errorText.getText().toString());
        // The title text becomes the way back to login, as the click below shows.
        assertEquals("返回登录", b.titleText.getText().toString());
        b.titleText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPageReloadsGoesBackAndItsBridgeNavigates() {
        ConfirmActivity confirm = open("sup02");
        WebContentBinding b = confirm.getBinding();
        // The success callbacks run first, so the page counts as loaded before failLoad reports an
        // error for it.
        shadowOf(b.webView).performSuccessfulPageLoadClientCallbacks();
        String first = shadowOf(b.webView).getLastLoadedUrl();
        failLoad(b.webView);
        assertTrue(b.errorText.isShown());
        assertTrue(b.tvLoadAgain.isShown());
        b.tvLoadAgain.performClick();
        // The wait needs a URL that differs from the first one and an error text that is hidden
        // again; the reload still points at the first-confirmation page.
        Backend.await(() -> !first.equals(shadowOf(b.webView).getLastLoadedUrl()) && !b.errorText.isShown());
        assertTrue(shadowOf(b.webView).getLastLoadedUrl().contains("/pages/confirm-first/index?"));

        // Two history entries make the detail page current, and back must land on the first URL.
        shadowOf(b.webView).pushEntryToHistory(first);
        shadowOf(b.webView).pushEntryToHistory("https://h5.example/mappdd/#/pages/confirm-first/detail");
        assertTrue(pressBack(b.webView));
        assertEquals(first, b.webView.copyBackForwardList().getCurrentItem().getUrl());

        // The page reports this error code, which opens a CustomAlertDialog.
        page(confirm).errorCallback("200105");
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired instanceof CustomAlertDialog && expired.isShowing());

        page(confirm).goToSupervision();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SupervisionActivity.class.getName(), next.getComponent().getClassName());
        // The sup02 user bean travels under USER_BEAN, and the confirm screen finishes.
        assertEquals("sup02", ((UserBean) next.getSerializableExtra("USER_BEAN")).getLoginName());
        assertTrue(confirm.isFinishing());

        // A fresh login is needed because the first activity has finished.
        ConfirmActivity again = open("sup02");
        page(again).goToLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
