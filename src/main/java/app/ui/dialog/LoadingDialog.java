/*
 * A loading dialog in the alert_dialog style that shows dialog_loading and cannot be cancelled by
 * a back press or an outside touch. It keeps its progress image and tip text views for callers to
 * update.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StyleRes;

public final class LoadingDialog extends Dialog {
    /**
     * Not set here, so it stays null until a caller assigns it.
     */
    public Animation animation;
    public final Context context;
    public ImageView progressView;
    public TextView tipView;

    public LoadingDialog(Context context) {
        super(context, StyleRes.alert_dialog);
        this.context = context;
        setContentView(LayoutRes.dialog_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Looked up after setContentView; findViewById returns null if dialog_loading lacks the
        // id.
        this.progressView = (ImageView) findViewById(IdRes.img_view_progress);
        this.tipView = (TextView) findViewById(IdRes.tipTextView);
    }
}
