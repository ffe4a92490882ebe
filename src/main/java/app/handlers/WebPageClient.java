/*
 * WebView callback handler shared by a confirm screen and the home page fragment, branching on
 * kind in every override. On page start it hides the error views and shows a spinning loading
 * indicator. On a main-frame error it records the failure in a flag on the owner. On page finish
 * it stops the indicator and shows or hides the error views according to that flag. The other
 * overrides only log and defer to WebViewClient, except the SSL handler, which cancels the load.
 * Neither failure flag is cleared anywhere in this class, so the owner must reset it before each
 * new load.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaralin.supervision.ui.ConfirmActivity;

import app.binding.WebContentBinding;
import app.resources.AnimRes;
import app.resources.StringRes;
import base.Binding;
import download.Logger;

/**
 * One client serves two screens, picked by kind. Kind 0 pairs a ConfirmActivity owner with a
 * WebContentBinding; any other value pairs a HomeFragment owner with a WebContentBinding. A
 * mismatched owner or binding throws ClassCastException on the first callback.
 */
public final class WebPageClient extends WebViewClient {
    public final int kind;
    /**
     * The binding whose errorText and errorView this client toggles. The loading layout and
     * spinner are reached through the owner's own binding instead.
     */
    public final Binding binding;
    public final Object owner;

    public WebPageClient(int kind, Binding binding, Object owner) {
        this.kind = kind;
        this.binding = binding;
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        int kind = this.kind;
        Object owner = this.owner;
        Binding binding = this.binding;
        switch (kind) {
            case 0:
                super.onPageStarted(webView, url, favicon);
                Logger.log(Intrinsics.stringPlus("url: ", url));
                WebContentBinding webContentBinding = (WebContentBinding) binding;
                // Errors from an earlier load are hidden as soon as a new page starts, before it
                // is known whether it will succeed.
                webContentBinding.errorText.setVisibility(View.GONE);
                webContentBinding.errorView.setVisibility(View.GONE);
                WebContentBinding webContentBinding2 = (WebContentBinding) ((ConfirmActivity) owner).getBinding();
                webContentBinding2.loadingLayout.setVisibility(View.VISIBLE);
                ConfirmActivity confirmActivity = (ConfirmActivity) owner;
                // The loading animation is loaded once and cached on the owner, so repeated page
                // starts reuse the same Animation.
                if (confirmActivity.loadingAnimation == null) {
                    confirmActivity.loadingAnimation = AnimationUtils.loadAnimation(confirmActivity, AnimRes.loading_animation);
                }
                Animation animation = confirmActivity.loadingAnimation;
                View imageView = webContentBinding2.imageView;
                // startAnimation runs the cached animation again from its beginning on each page
                // start.
                imageView.startAnimation(animation);
                // A hardware layer while the spinner runs. For kinds other than 0,
                // onPageFinished sets it back to none.
                imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;
            default:
                // Same steps as kind 0, with the HomeFragment as owner.
                super.onPageStarted(webView, url, favicon);
                Logger.log(Intrinsics.stringPlus("url: ", url));
                WebContentBinding webBinding = (WebContentBinding) binding;
                webBinding.errorText.setVisibility(View.GONE);
                webBinding.errorView.setVisibility(View.GONE);
                HomeFragment homeFragment = (HomeFragment) owner;
                WebContentBinding fragmentBinding = (WebContentBinding) homeFragment.getBinding();
                fragmentBinding.loadingLayout.setVisibility(View.VISIBLE);
                // Same caching on the fragment. getContext supplies the Context used to load the
                // animation resource.
                if (homeFragment.animation == null) {
                    homeFragment.animation = AnimationUtils.loadAnimation(homeFragment.getContext(), AnimRes.loading_animation);
                }
                Animation animation2 = homeFragment.animation;
                View imageView2 = fragmentBinding.imageView;
                imageView2.startAnimation(animation2);
                imageView2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Only logs the key action and code, with a null event logged as null.
                // WebViewClient's own decision is returned unchanged.
                Logger.log("shouldOverrideKeyEvent: " + (keyEvent != null ? Integer.valueOf(keyEvent.getAction()) : null) + ", code: " + (keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null));
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            default:
                Logger.log("shouldOverrideKeyEvent: " + (keyEvent != null ? Integer.valueOf(keyEvent.getAction()) : null) + ", code: " + (keyEvent != null ? Integer.valueOf(keyEvent.getKeyCode()) : null));
                return super.shouldOverrideKeyEvent(webView, keyEvent);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        int kind = this.kind;
        Object owner = this.owner;
        Object binding = this.binding;
        switch (kind) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.log("error: " + webResourceError + ", isForMainFrame: " + (webResourceRequest != null ? Boolean.valueOf(webResourceRequest.isForMainFrame()) : null) + ", error: " + webResourceError);
                // Sub-resource failures are logged but leave the page and the flags alone. Only a
                // failure of the main frame counts.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    ConfirmActivity confirmActivity = (ConfirmActivity) owner;
                    // The flag is set before any views change, so the onPageFinished that follows
                    // sees the failure.
                    confirmActivity.hasError = true;
                    WebContentBinding webContentBinding = (WebContentBinding) binding;
                    // Loading about:blank replaces the failed page so that only the app's error
                    // view shows. The blank page's own onPageStarted hides the error views again,
                    // and its onPageFinished restores them because hasError is still true.
                    webContentBinding.webView.loadUrl("about:blank");
                    // loadAnimationStop is the activity's own method for stopping the spinner.
                    // onPageFinished calls it too.
                    confirmActivity.loadAnimationStop();
                    TextView textView = webContentBinding.errorText;
                    textView.setVisibility(View.VISIBLE);
                    webContentBinding.errorView.setVisibility(View.VISIBLE);
                    // The error text and view are shown here as well as in onPageFinished, so the
                    // message appears before the page finish arrives.
                    textView.setText(confirmActivity.getString(StringRes.text_loading_error));
                    return;
                }
                return;
            default:
                // A main-frame failure sets homeFragment.isLoaded, the error flag onPageFinished
                // reads to show the error view.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.log("error: " + webResourceError + ", isForMainFrame: " + (webResourceRequest != null ? Boolean.valueOf(webResourceRequest.isForMainFrame()) : null) + ", error: " + webResourceError);
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    ((HomeFragment) owner).isLoaded = true;
                }
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Intrinsics.checkNotNull(webResourceResponse);
                // Only the status code is logged. An HTTP error such as 404 neither sets a failure
                // flag nor shows the error view.
                Logger.log("statusCode: " + webResourceResponse.getStatusCode() + "，");
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Intrinsics.checkNotNull(webResourceResponse);
                Logger.log("statusCode: " + webResourceResponse.getStatusCode() + "，");
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // WebView calls this off the UI thread, so it only logs. Returning the superclass
                // result, null by default, lets the WebView load each request itself.
                Logger.log("shouldInterceptRequest: ");
                return super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                Logger.log("shouldInterceptRequest: ");
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        int kind = this.kind;
        Object owner = this.owner;
        Object binding = this.binding;
        switch (kind) {
            case 0:
                super.onPageFinished(webView, url);
                ConfirmActivity confirmActivity = (ConfirmActivity) owner;
                Logger.log("url: " + url + ", isError: " + confirmActivity.hasError);
                confirmActivity.loadAnimationStop();
                // Kind 0 has already stopped the spinner through loadAnimationStop. The other kind
                // clears the animation and layer type inline.
                if (confirmActivity.hasError) {
                    WebContentBinding webContentBinding = (WebContentBinding) binding;
                    webContentBinding.errorText.setVisibility(View.VISIBLE);
                    webContentBinding.errorView.setVisibility(View.VISIBLE);
                    webContentBinding.errorText.setText(confirmActivity.getString(StringRes.text_loading_error));
                    return;
                }
                WebContentBinding webContentBinding2 = (WebContentBinding) binding;
                webContentBinding2.errorText.setVisibility(View.GONE);
                webContentBinding2.errorView.setVisibility(View.GONE);
                return;
            default:
                super.onPageFinished(webView, url);
                HomeFragment homeFragment = (HomeFragment) owner;
                Logger.log("url: " + url + ", isError: " + homeFragment.isLoaded);
                WebContentBinding fragmentBinding = (WebContentBinding) homeFragment.getBinding();
                View imageView = fragmentBinding.imageView;
                // Dropping the hardware layer releases the layer set in onPageStarted. The
                // animation is then cleared and the loading layout hidden.
                imageView.setLayerType(View.LAYER_TYPE_NONE, null);
                imageView.clearAnimation();
                fragmentBinding.loadingLayout.setVisibility(View.GONE);
                // A main-frame connection failure sets isLoaded in onReceivedError, so this finish
                // shows the loading-error text. A clean load after UrlLoaderTask cleared the flag
                // takes the branch below instead.
                if (homeFragment.isLoaded) {
                    WebContentBinding webBinding = (WebContentBinding) binding;
                    webBinding.errorText.setVisibility(View.VISIBLE);
                    webBinding.errorView.setVisibility(View.VISIBLE);
                    webBinding.errorText.setText(homeFragment.getString(StringRes.text_loading_error));
                    return;
                }
                // Hiding the views on success removes any error view left by an earlier failed
                // load.
                WebContentBinding webBinding2 = (WebContentBinding) binding;
                webBinding2.errorText.setVisibility(View.GONE);
                webBinding2.errorView.setVisibility(View.GONE);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Logger.log("request?.url.toString(): " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
                // Returning the superclass result, false by default, keeps every navigation inside
                // this WebView.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                Logger.log("request?.url.toString(): " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Logger.log("description: " + description + "，failingUrl: " + failingUrl + "，errorCode: " + errorCode);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
            default:
                Logger.log("description: " + description + "，failingUrl: " + failingUrl + "，errorCode: " + errorCode);
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Logger.log("onReceivedSslError: error: " + sslError);
                // Any SSL error cancels the load, and the handler is null-checked before use.
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                    return;
                }
                return;
            default:
                Logger.log("onReceivedSslError: error: " + sslError);
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                    return;
                }
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                Logger.log(Intrinsics.stringPlus("url: ", url));
                return super.shouldOverrideUrlLoading(webView, url);
            default:
                Logger.log(Intrinsics.stringPlus("url: ", url));
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
