/*
 * Chrome client that lets WebChromeClient handle each page title the WebView reports, then logs
 * it. Nothing on screen is changed.
 */
package app.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import base.Binding;
import download.Logger;

public final class WebTitleClient extends WebChromeClient {
    public final int kind;
    public final Object host;

    public WebTitleClient(int kind, Binding binding, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        // Both branches do the same thing, so every kind logs the title identically.
        switch (kind) {
            case 0:
                super.onReceivedTitle(webView, title);
                Logger.log(Intrinsics.stringPlus("title: ", title));
                return;
            default:
                super.onReceivedTitle(webView, title);
                Logger.log(Intrinsics.stringPlus("title: ", title));
                return;
        }
    }
}
