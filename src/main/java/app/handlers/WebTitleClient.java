package app.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import base.Binding;
import download.Logger;

/**
 * Chrome client that only logs page titles. Kind selects no different behaviour, and the binding
 * argument is not kept.
 */
public final class WebTitleClient extends WebChromeClient {
    public final int kind;
    public final Object host;

    public WebTitleClient(int index, Binding digitalBinding, Object obj) {
        this.kind = index;
        this.host = obj;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        switch (kind) {
            case 0:
                super.onReceivedTitle(webView, str);
                Logger.log(Intrinsics.stringPlus("title: ", str));
                return;
            default:
                super.onReceivedTitle(webView, str);
                Logger.log(Intrinsics.stringPlus("title: ", str));
                return;
        }
    }
}
