/*
 * Exposes methods that JavaScript in the fragment's web view can call. Each call is logged. Before
 * posting a UrlLoaderTask to the UI thread, each call records in the fragment's two photo fields
 * which slot the next picture is for. Each posted task has its own kind: 1 for location, 3 for the
 * camera and 2 for a detail file. The error callback reacts to one code by showing the host
 * activity's token-expired dialog.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaralin.supervision.base.BaseActivity;
import com.luck.picture.lib.thread.PictureThreadUtils;

import download.Logger;

public final class JsBridge {
    public final HomeFragment fragment;

    public JsBridge(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void errorCallback(String code) {
        Logger.log(Intrinsics.stringPlus("code: ", code));
        // Only this code leads to the dialog; any other code is only logged.
        if (Intrinsics.areEqual(code, "200105")) {
            Logger.log(Intrinsics.stringPlus("code: ", code));
            int mode = HomeFragment.DEFAULT_MODE;
            Fragment host = this.fragment;
            FragmentActivity activity = host.getActivity();
            // A detached fragment returns a null activity, which fails this test, so no dialog is
            // shown.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showTokenExpiredDialog("");
            }
        }

    }

    @JavascriptInterface
    public final void getLocation() {
        Logger.log("getLocation");
        HomeFragment fragment = this.fragment;
        // Both photo slots are cleared so that a location request is never taken for a pending
        // photo.
        fragment.photoTypeB = null;
        fragment.photoTypeA = null;
        // JavascriptInterface methods run off the main thread, so the UI work is posted to the UI
        // thread.
        PictureThreadUtils.runOnUiThread(new UrlLoaderTask(fragment, 1));
    }

    @JavascriptInterface
    public final void openCamera(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StringBuilder message = new StringBuilder("openCamera: ");
        message.append(id);
        Logger.log(message.toString());
        // A non-numeric id makes parseInt throw before either photo field changes, which leaves
        // the fragment's state as it was.
        Integer photoId = Integer.parseInt(id);
        HomeFragment fragment = this.fragment;
        fragment.photoTypeA = photoId;
        fragment.photoTypeB = null;
        PictureThreadUtils.runOnUiThread(new UrlLoaderTask(fragment, 3));
    }

    @JavascriptInterface
    public final void uploadDetailFile(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StringBuilder message = new StringBuilder("openCamera: ");
        message.append(id);
        Logger.log(message.toString());
        Integer photoId = Integer.parseInt(id);
        HomeFragment fragment = this.fragment;
        // The two photo fields are kept exclusive: setting one always clears the other.
        fragment.photoTypeB = photoId;
        fragment.photoTypeA = null;
        PictureThreadUtils.runOnUiThread(new UrlLoaderTask(fragment, 2));
    }
}
