package com.quaralin.supervision.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luck.picture.lib.utils.DoubleUtils;
import com.quaralin.supervision.Backend;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;


/**
 * Test support for the web screens: what the user, the WebView engine, the camera app and the
 * platform's geocoder do around the app (Robolectric's WebView renders nothing).
 */
final class WebPage {
    private WebPage() {
    }

    /** Plays the WebView engine failing the main page: the error callback, then the finish. */
    static void failLoad(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        view.getWebViewClient().onReceivedError(view, request, error);
        view.getWebViewClient().onPageFinished(view, url);
    }

    /**
     * Plays the WebView engine handing a back key-down to the view's key listener (Robolectric's
     * WebView does not pass keys on).
     */
    static boolean pressBack(WebView view) {
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        return listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Clicks a row that opens the picker. The picker ignores a second open within 600 ms of the
     * last, which it keeps in a static; Robolectric's clock starts again with every test, so the
     * last open of an earlier test is forgotten first.
     */
    static void clickToPick(View row) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -60_000L);
        row.performClick();
    }

    /** A JPEG of the given size, as a camera would write it. */
    static byte[] photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Plays the camera app the picker opened: writes the photo where it was asked to and returns
     * RESULT_OK.
     */
    static void takePhoto(Activity activity, byte[] photo) {
        Intent camera = nextForResult(activity, intent -> MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()));
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(photo));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Waits for the activity to start one for a result that matches; earlier starts are passed over. */
    static Intent nextForResult(Activity activity, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (wanted.test(next.intent)) {
                    found[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What the stand-in serves at a URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Plays the platform's geocoding service (Robolectric's finds nothing): one address for any fix. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static final String LINE = "杭州市西湖区'文三路'1号";

        static List<Address> lookUp(double latitude, double longitude) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, LINE);
            return List.of(address);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return lookUp(latitude, longitude);
        }

        /** As on a device, the answer comes later, on another thread. */
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                listener.onGeocode(lookUp(latitude, longitude));
            }, "geocoder").start();
        }
    }
}
