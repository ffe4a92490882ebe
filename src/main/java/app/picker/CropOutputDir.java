package app.picker;

import android.content.Context;

import java.io.File;

/** The directory crop and edit results are written to: "Sandbox" in the app's external files. */
public final class CropOutputDir {

    private CropOutputDir() {
    }

    /**
     * Creates the directory when it is missing and returns its path ending with a separator; falls
     * back to the internal files directory when no external storage is mounted.
     */
    public static String path(Context context) {
        File base = context.getExternalFilesDir("");
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base.getAbsolutePath(), "Sandbox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
