package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.Binding;

/**
 * Holds views handed in by the caller. It looks nothing up itself, so a null argument is stored
 * and only fails where that field is used.
 */
public final class WebContentBinding implements Binding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final WebView webView;

    public WebContentBinding(ConstraintLayout root, ImageView imageView, LinearLayout contentLayout,
            TextView titleText, TextView subtitleText, WebView webView) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.webView = webView;
    }

    @Override
    public View getRootView() {
        return root;
    }
}
