/*
 * Holds picture selector options with defaults: every mime type, the default style, and preview,
 * compression, fullscreen and camera on with gallery off. Crop, rotate, scale, edit and both
 * preview sizes are final; selectionMode starts at 0.
 */
package app.picker;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;

public final class PictureSelectionConfig {

    public int mimeType = SelectMimeType.ofAll();
    public PictureSelectorStyle style = new PictureSelectorStyle();
    public boolean enablePreview = true;
    public boolean enableCompress = true;
    public final boolean enableCrop = true;
    public boolean enableFullscreen = true;
    public boolean enableCamera = true;
    public boolean enableGallery = false;
    public final boolean enableRotate = true;
    public final boolean enableScale = true;
    public final boolean enableEdit = true;
    public final float previewHeight = 67.0f;
    public final float previewWidth = 46.0f;
    public int selectionMode;
}
