package app.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.net.adapter.ResultCallback;
import app.target.BaseTarget;

public final class BitmapTarget extends BaseTarget {
    public final ResultCallback target;

    public BitmapTarget(ResultCallback photoView) {
        super();
        target = photoView;
    }

    /**
     * Failure is reported as a null Bitmap, so the callback must accept null.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        if (target != null) {
            target.onResult((Bitmap) null);
        }
    }

    /**
     * Clearing reports nothing to the callback.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A null callback makes results be ignored.
        if (target != null) {
            target.onResult(bitmap);
        }
    }
}
