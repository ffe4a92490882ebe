/*
 * Holds a web screen's views and gives several of them a second name used by the screen's
 * handlers, doing no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

public final class WebContentBinding implements Binding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final WebView webView;
    // The same views under the names the web screens' handlers use (HomeFragment, WebPageClient):
    // the loading panel, the error text, and the tap target below it.
    public final LinearLayout loadingLayout;
    public final TextView errorText;
    public final TextView errorView;
    public final TextView tvLoadAgain;

    /**
     * Aliases share objects: loadingLayout is contentLayout, errorText is subtitleText, and
     * errorView and tvLoadAgain are both titleText, so hiding errorView also hides tvLoadAgain.
     */
    public WebContentBinding(ConstraintLayout root, ImageView imageView, LinearLayout contentLayout,
            TextView titleText, TextView subtitleText, WebView webView) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webView = webView;
        this.loadingLayout = contentLayout;
        this.errorText = subtitleText;
        this.errorView = titleText;
        this.tvLoadAgain = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
