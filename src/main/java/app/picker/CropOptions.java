package app.picker;

import android.os.Bundle;

/** The crop screen's options: PictureLauncher fills the Bundle, UCropEngine hands it to uCrop. */
public final class CropOptions {
    public final Bundle value = new Bundle();
}
