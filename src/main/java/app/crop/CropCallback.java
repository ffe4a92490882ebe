/*
 * Reports a crop's outcome: the output URI with its offset and size, or the failure.
 */
package app.crop;

import android.net.Uri;

public interface CropCallback {
    void onResult(Uri uri, int offsetX, int offsetY, int width, int height);

    void onError(Throwable t);
}
