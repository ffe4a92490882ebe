/*
 * A partial-image listener for ImageDecoder that drops its callback argument and returns false, so
 * a decode that meets incomplete data fails instead of yielding a partial image.
 */
package app.image.decode;

import android.graphics.ImageDecoder;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    public IgnoringPartialImageListener(ImageDecodeCallback callback) {
    }

    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
