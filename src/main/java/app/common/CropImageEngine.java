package app.common;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCropImageEngine;

import app.picker.BitmapTarget;

/** The crop screen's image loader (set by UCropEngine): loads the image to crop as a Bitmap with Glide. */
public final class CropImageEngine implements UCropImageEngine {
    // What UCropEngine passes (27, itself); neither changes how images load.
    public final int kind;
    public final Object owner;

    public CropImageEngine(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The bitmap is at most maxWidth x maxHeight (smaller images keep their size); a failed load
     * is answered with null.
     */
    @Override
    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<android.graphics.Bitmap> call) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
                .downsample(DownsampleStrategy.CENTER_INSIDE).into(new BitmapTarget(call));
    }
}
