/*
 * Builds the alert dialog's view tree and window. The constructor inflates dialog_custom_alert,
 * checks that each required child is present, and keeps the six used views in a binding. It then
 * sets the window width to 80% of the real display width, blocks cancelling by back press or
 * outside touch, and attaches a DialogClickListener to both buttons. The constructor casts this to
 * CustomAlertDialog, so that must be the runtime type.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.quaralin.supervision.AppApplication;

import app.binding.DialogCustomAlertBinding;

import app.resources.IdRes;
import app.resources.LayoutRes;

public abstract class BaseCustomAlertDialog extends Dialog {
    /**
     * Set once in the constructor and read by CustomAlertDialog to change the image, title and
     * buttons.
     */
    public final DialogCustomAlertBinding binding;

    public BaseCustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A subclass other than CustomAlertDialog would throw ClassCastException here, before any
        // view is inflated.
        CustomAlertDialog customAlertDialog = (CustomAlertDialog) this;
        // Inflated with no parent and not attached, so the root keeps its own layout params until
        // setContentView adds it.
        View inflate = customAlertDialog.getLayoutInflater().inflate(LayoutRes.dialog_custom_alert, null, false);
        // viewId is updated before each lookup, so if one fails, the exception at the end names
        // the view that was missing.
        int viewId = IdRes.div_line;
        // div_line and div_vertical are checked only for presence; they are not stored in the
        // binding.
        if (ViewBindings.findChildViewById(inflate, viewId) != null) {
            viewId = IdRes.div_vertical;
            if (ViewBindings.findChildViewById(inflate, viewId) != null) {
                viewId = IdRes.img_alert;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                if (imageView != null) {
                    viewId = IdRes.tv_alert_msg;
                    TextView msgView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                    if (msgView != null) {
                        viewId = IdRes.tv_alert_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                        if (titleView != null) {
                            viewId = IdRes.tv_btn_cancel;
                            TextView cancelView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                            if (cancelView != null) {
                                viewId = IdRes.tv_btn_ok;
                                TextView okView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                if (okView != null) {
                                    // The root of dialog_custom_alert must be a CardView, or this
                                    // cast throws.
                                    CardView cardView = (CardView) inflate;
                                    this.binding = new DialogCustomAlertBinding(cardView, imageView, msgView, titleView, cancelView, okView);
                                    setContentView(cardView);
                                    // Full width first, then the width below replaces it.
                                    customAlertDialog.setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                    Point point = new Point();
                                    Display display;
                                    // From API 30 the display comes from the dialog's context;
                                    // earlier versions ask the application's window manager for
                                    // its default display.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        display = context.getDisplay();
                                    } else {
                                        display = ((WindowManager) AppApplication.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                                    }
                                    // getRealSize reports the full screen including system
                                    // decorations, not just the area apps can use.
                                    display.getRealSize(point);
                                    // For a real width of 1080 pixels, 1080 × 0.8 = 864.0, cast to
                                    // 864; a width of 1081 gives 864.8, which the cast cuts to
                                    // 864.
                                    customAlertDialog.setDialogWidth((int) (point.x * 0.8d));
                                    // This is this.binding, reached through the cast reference.
                                    DialogCustomAlertBinding alertBinding = customAlertDialog.binding;
                                    // Index 0 and index 1 run the same steps in
                                    // DialogClickListener, which decides by the clicked view's id.
                                    alertBinding.tvBtnCancel.setOnClickListener(new DialogClickListener(customAlertDialog, 0));
                                    // With both flags off, neither a back press nor an outside
                                    // touch closes the dialog; only the buttons dismiss it.
                                    customAlertDialog.setCanceledOnTouchOutside(false);
                                    customAlertDialog.setCancelable(false);
                                    DialogClickListener okListener = new DialogClickListener(customAlertDialog, 1);
                                    alertBinding.tvBtnOk.setOnClickListener(okListener);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; the message appends the full resource name of the id
        // held in viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Width 0 becomes wrap content. Height is always wrap content. With no window, nothing
     * changes.
     */
    public final void setDialogWidth(int width) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            if (width == 0) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Writing the attributes back through setAttributes makes the window apply the new width
        // and height. MATCH_PARENT passes through unchanged, since only 0 is mapped.
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
    }

    /**
     * Adds nothing to Dialog.onCreate; the content view is already set in the constructor.
     */
    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
