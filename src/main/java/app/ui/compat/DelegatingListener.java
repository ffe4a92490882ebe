/*
 * Routes callbacks from many interfaces through one class. The kind field selects a role, and
 * target holds the object each callback casts to and acts on. The constructors set kind and
 * target. Each callback then casts target to the type it expects: a CaptureLayout for recording
 * events, a CameraHost for log and save events, a ScrimInsetsFrameLayout for insets, or a
 * PictureCameraActivity for back presses. Only onMenuItemSelected and n read kind. The other
 * callbacks rely on the constructor having been given a matching target, and a target of another
 * type fails the cast with ClassCastException.
 */
package app.ui.compat;

import repository.TaskRepository;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.button.b_2;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.y_2;
import com.google.android.material.internal.z_2;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.luck.lib.camerax.CustomCameraView;
import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.widget.CaptureButton;
import com.luck.lib.camerax.widget.CaptureLayout;
import com.yalantis.ucrop.view.GestureCropImageView;

import account.AccountRepository;

import app.ui.CaptureCallback;
import app.ui.DeviceRepository;

import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.net.adapter.OptionalMapper;

import backoff.Backoffs;

import callback.MenuCallback;

import camera.RecordingCallback;
import camera.SaveResult;

import coregraphics.Insets;

import host.ActivityHost;
import host.CameraHost;

import listener.CameraEventListener;
import listener.CameraViewListener;
import listener.RecordListener;

import model.Element;

import permission.PermissionListener;

import retry.RetryPolicy;

import utils.ViewUtils;

import coreview.OnApplyWindowInsetsListener;
import coreview.WindowInsetsCompat;
import coreview.WindowInsetsImpl;
import coreview.ViewCompat;
import coreview.ViewLayout;

import navigation.NavigationListener;

public final class DelegatingListener implements TaskRepository, 
y_2, b_2, OnApplyWindowInsetsListener, CaptureCallback, RecordingCallback, 
PermissionListener, RecordListener, NavigationListener, CameraEventListener, MenuCallback,
OptionalMapper {

    /**
     * Read by onMenuItemSelected, where 7 means a NavigationBarView target, and by n, where 1
     * picks the variant that pads the bottom and both sides.
     */
    public int kind;
    /**
     * Every callback casts this to the type it expects. The int constructor fills it only for
     * kinds 16 and 20.
     */
    public Object target;

    public DelegatingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a default target for kinds that need no argument. Kind 16 gets an empty Bundle and
     * kind 20 a RetryPolicy with the default backoff counted in minutes. Any other kind leaves
     * target null.
     */
    public DelegatingListener(int kind) {
        this.kind = kind;

        switch (kind) {
            case 16 -> {
                target = new Bundle();
            }
            case 20 -> {
                TimeUnit timeUnit = TimeUnit.MINUTES;
                AccountRepository.checkNotNull(timeUnit, "timeUnit");
                target = new RetryPolicy(Backoffs.DEFAULT, timeUnit);
            }
        }
    }

    public DelegatingListener(GestureCropImageView view) {
        kind = 18;
        target = view;
    }

    public DelegatingListener(MaterialButtonToggleGroup group) {
        kind = 2;
        target = group;
    }

    /**
     * Configures the given behavior and does not keep it as target. Clamping into 0..1 leaves 0.1
     * and 0.6 unchanged. SwipeDismissDragCallback.M reads e and f as the width fractions where the
     * fade starts and ends. With c set to 0, i limits a left-to-right drag to startLeft..startLeft
     * + width.
     */
    public DelegatingListener(SwipeDismissBehavior behavior) {
        kind = 11;

        behavior.getClass();
        behavior.e = Math.min(Math.max(0.0f, 0.1F), 1.0f);
        behavior.f = Math.min(Math.max(0.0f, 0.6F), 1.0f);
        behavior.c = 0;
    }

    /**
     * Same role as kind 20 of the int constructor, but counted in the caller's time unit instead
     * of minutes.
     */
    public DelegatingListener(TimeUnit timeUnit) {
        kind = 20;

        AccountRepository.checkNotNull(timeUnit, "timeUnit");

        target = new RetryPolicy(Backoffs.DEFAULT, timeUnit);
    }

    public DelegatingListener(RetryPolicy retryPolicy) {
        kind = 20;

        target = retryPolicy;
    }

    public DelegatingListener(GestureCropImageView view, int whichView) {
        kind = 18;
        target = view;
    }

    @Override
    public boolean onMenuItemSelected(DeviceRepository menu, MenuItem item) {
        // Both branches return false, so the item is never reported as handled. Kind 7 expects a
        // NavigationBarView target and every other kind a NavigationView.
        switch (kind) {
            case 7:
                NavigationBarView view = (NavigationBarView) target;
                int i = NavigationBarView.N;
                view.getClass();
                ((NavigationBarView) target).getClass();
                return false;
            default:
                ((NavigationView) target).getClass();
                return false;
        }
    }

    @Override
    public void onMenuClosed(DeviceRepository menu) {}

    @Override
    public void onLogMessage(int severity, String message, Throwable cause) {
        CameraHost host = (CameraHost) target;
        CameraViewListener cameraViewListener = host.cameraView.j0;
        // Does nothing unless the camera view has a listener set. That listener is cast to
        // ActivityHost to supply the context for the toast.
        if (cameraViewListener != null) {
            // Codes 6 and 2 stop the recording, other codes show the message.
            if (severity != 6 && severity != 2) {
                Toast.makeText(
                        ((ActivityHost) cameraViewListener).context
                            .getApplicationContext(),
                            message,
                            Toast.LENGTH_LONG).show();
            } else {
                host.stopRecording(0L);
            }
        }
    }

    @Override // OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Creates the Rect on the first dispatch and reuses it afterwards. All four insets are
        // copied into it before a is called with them.
        if (((ScrimInsetsFrameLayout) target).J == null) {
            ((ScrimInsetsFrameLayout) target).J = new Rect();
        }
        ((ScrimInsetsFrameLayout) target).J.set
            (insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        ((ScrimInsetsFrameLayout) target).a(insets);
        ScrimInsetsFrameLayout layout = (ScrimInsetsFrameLayout) target;
        WindowInsetsImpl impl = insets.impl;
        boolean equals = impl.getInsets().equals(Insets.NONE);
        int i = 0;

        if (!equals && ((ScrimInsetsFrameLayout) target).I != null) {
            i = 1;
        }

        layout.setWillNotDraw(i == 0);
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        // Redraws the scrim; asking for insets again here would start another dispatch.
        ((ScrimInsetsFrameLayout) target).postInvalidateOnAnimation();
        return impl.consumed();
    }

    @Override
    public boolean onSwipeDismissed(View child) {
        // A view that s rejects gets false back and is neither moved nor faded.
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        if (behavior.s(child)) {
            WeakHashMap weakHashMap = ViewCompat.viewMap;

            boolean settleRight;
            // settleRight is recomputed below. It ends true when c is 0 in an RTL layout or c is 1
            // in an LTR layout, and false otherwise; for example, c = 2 always gives false.
            if (((SwipeDismissBehavior) target).c == 0) {
                settleRight = true;
            } else {
                settleRight = false;
            }

            boolean layoutRTL = ViewLayout.getLayoutDirection(child) == 1;
            if ((!settleRight || !layoutRTL)
                    && (((SwipeDismissBehavior) target).c != 1 || layoutRTL)
                    ) {
                settleRight = false;
            } else {
                settleRight = true;
            }

            // The view jumps one full width, to the left when settleRight is true. For example,
            // width 300 gives offsetLeftAndRight(-300); the view is then made fully transparent.
            int width = child.getWidth();
            if (settleRight) {
                width = -width;
            }
            child.offsetLeftAndRight(width);
            child.setAlpha(0.0f);
            ((SwipeDismissBehavior) target).getClass();
            return true;
        }
        return false;
    }

    @Override
    public void onRecordProgressC(long nanoseconds) {
        if (((CaptureLayout) target).I != null) {
            ((CaptureLayout) target)
                .I.onRecordProgressC(nanoseconds);
        }
    }

    @Override
    public void onImageSaved(SaveResult saveResult) {
        CameraHost host = (CameraHost) target;
        // Nothing happens while i0 is below U, or below 1500 when U is zero or negative. For
        // example, with U = 0 and i0 = 900 the save result is ignored.
        if (host.cameraView.i0 <
                (host.cameraView.U <= 0 ? 1500L : host.cameraView.U)) {
        } else {
            Uri outputUri = (Uri) saveResult.uri;
            if (outputUri != null) {
                // Stores the uri as the "output" extra of B0's intent before switching which of t0
                // and q0 is visible.
                host.cameraView.B0.getIntent().putExtra("output", outputUri);
                // F's check decides whether b receives the full uri string or only its path.
                String outputPath = 
                    com.bumptech.glide.f_2.F(outputUri.toString()) ?
                        outputUri.toString() :
                            outputUri.getPath();
                host.cameraView.t0.setVisibility(View.VISIBLE);
                host.cameraView.q0.setVisibility(View.GONE);
                // If t0's surface is already available, b runs at once with the path. Otherwise C0
                // is installed as t0's SurfaceTextureListener.
                if (host.cameraView.t0.isAvailable()) {
                    CustomCameraView view = host.cameraView;
                    CustomCameraView.b(view, outputPath);
                } else {
                    CustomCameraView view = host.cameraView;
                    view.t0.setSurfaceTextureListener(view.C0);
                }
            }
        }
    }

    @Override
    public void onRecordProgressA(long nanoseconds) {
        if (((CaptureLayout) target).I != null) {
            ((CaptureLayout) target)
                .I.onRecordProgressA(nanoseconds);
        }
    }

    @Override
    public void onRecordStarted(long maxDuration) {
        // The layout's own c() runs after forwarding, whether or not a listener is set.
        if (((CaptureLayout) target).I != null) {
            ((CaptureLayout) target)
                .I.onRecordStarted(maxDuration);
        }

        ((CaptureLayout) target).c();
    }

    @Override
    public void onCaptureCancelled() {
        // T is hidden even when no listener is set; onRecordStopped hides it the same way.
        if (((CaptureLayout) target)
            .I != null) {
            ((CaptureLayout) target)
                .I.onCaptureCancelled();
        }

        ((CaptureLayout) target).T.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDenied() {
        // target is an e_2 whose J field holds the capture button. On denial, the button's i0 is
        // passed with a fixed code to ViewUtils.announce.
        CaptureButton captureButton =
            (CaptureButton) ((androidx.activity.e_2) target).J;
        ViewUtils.announce(captureButton.i0, 1103);
    }

    /**
     * e0 is posted to run 500 ms later, and CaptureButton.a is then called on the same button
     * right away. As a result, a runs before e0.
     */
    @Override
    public void onGranted() {
        ((CaptureButton) ((androidx.activity.e_2) target).J).postDelayed
            (((CaptureButton) ((androidx.activity.e_2) target).J).e0, 500L);
        CaptureButton
            .a((CaptureButton) ((androidx.activity.e_2) target)
                .J);
    }

    @Override
    public WindowInsetsCompat n
            (View view, WindowInsetsCompat insets, z_2 relativePadding) {
        // Kind 1 adds the bottom inset and both side insets, swapping start and end in RTL, and
        // leaves the top alone. For example, in LTR with insets left 10, right 20 and bottom 30,
        // and starting padding a=0, c=0, d=5, the result is a=10, c=20, d=35.
        switch (kind) {
            case 1:
                relativePadding.d += insets.getInsetBottom();
                WeakHashMap weakHashMap = ViewCompat.viewMap;
                boolean isRtl = ViewLayout.getLayoutDirection(view) == 1;
                int paddingLeft = insets.getInsetLeft();
                int paddingRight = insets.getInsetRight();
                relativePadding.a += isRtl ? paddingRight : paddingLeft;
                relativePadding.c += isRtl ? paddingLeft : paddingRight;
                ViewLayout.setPaddingRelative(view, relativePadding.a, 
                    relativePadding.b, relativePadding.c, relativePadding.d);
                return insets;
            default:
                break;
        }
        // Every other kind adds the top and bottom insets but only the start-side inset. For
        // example, in RTL with right inset 16 and start padding 4, a becomes 20 and c stays
        // unchanged.
        relativePadding.b += insets.getInsetTop();
        relativePadding.d += insets.getInsetBottom();
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        boolean isRtl = ViewLayout.getLayoutDirection(view) == 1;
        int paddingLeft = insets.getInsetLeft();
        int paddingRight = insets.getInsetRight();
        int paddingStart = relativePadding.a;
        relativePadding.a = paddingStart + (isRtl ? paddingRight : paddingLeft);
        ViewLayout.setPaddingRelative(view, 
            relativePadding.a, relativePadding.b, relativePadding.c, relativePadding.d);
        return insets;
    }

    @Override
    public void onRecordStopped() {
        if (((CaptureLayout) target).I != null) {
            ((CaptureLayout) target)
                .I.onRecordStopped();
        }

        ((CaptureLayout) target)
            .T.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressedCompat() {
        // Sets RESULT_CANCELED before the activity's normal back handling, so the calling screen
        // sees a cancelled result.
        PictureCameraActivity activity = (PictureCameraActivity) target;
        int i = PictureCameraActivity.L;
        activity.setResult(PictureCameraActivity.RESULT_CANCELED);
        activity.onBackPressed();
    }

    @Override
    public void onZoomChanged(float zoomFraction) {
        if (((CaptureLayout) target).I != null) {
            ((CaptureLayout) target)
                .I.onZoomChanged(zoomFraction);
        }
    }

    @Override
    public Object mapOptional(Object object) {
        // Wraps the target mapper's result, so a null from it comes back as Optional.empty()
        // rather than null.
        Element element = (Element) object;
        return Optional.ofNullable(((OptionalMapper) target).mapOptional(element));
    }
}
