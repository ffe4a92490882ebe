/*
 * Adapts a Glide target to a uCrop callback. A loaded bitmap is passed on and a failed load passes
 * null, while a null callback turns every event into a no-op.
 */
package app.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yalantis.ucrop.UCropImageEngine;

public final class BitmapTarget extends CustomTarget {
    public final UCropImageEngine.OnCallbackListener target;

    public BitmapTarget(UCropImageEngine.OnCallbackListener callback) {
        super();
        target = callback;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        if (target != null) {
            target.onCall(null);
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // The resource must be a Bitmap, or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        if (target != null) {
            target.onCall(bitmap);
        }
    }
}
