package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for uCrop's UCrop (uCrop is not served): a crop request for one image, or for several
 * when a data source list is given. Only the members the app calls.
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = EXTRA_PREFIX + ".OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = EXTRA_PREFIX + ".OffsetY";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_CROP_TOTAL_DATA_SOURCE = EXTRA_PREFIX + ".CropTotalDataSource";
    public static final String EXTRA_CROP_OUTPUT_DIR = EXTRA_PREFIX + ".CropOutputDir";
    public static final String EXTRA_CUSTOM_LOADER_BITMAP = EXTRA_PREFIX + ".CustomLoaderCropBitmap";
    public static final String EXTRA_SKIP_CROP_MIME_TYPE = EXTRA_PREFIX + ".SkipCropMimeType";

    /** Everything the crop screen receives as extras: the two URIs, the data source and the options. */
    public final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        options.putParcelable(EXTRA_INPUT_URI, source);
        options.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** dataSource lists the paths of all images to crop; with more than one the multiple screen opens. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        UCrop uCrop = new UCrop(source, destination);
        uCrop.options.putStringArrayList(EXTRA_CROP_TOTAL_DATA_SOURCE, dataSource);
        return uCrop;
    }

    /** Opens the crop screen; its result comes back to the fragment's onActivityResult. */
    public void start(Context context, Fragment fragment, int requestCode) {
        ArrayList<String> dataSource = options.getStringArrayList(EXTRA_CROP_TOTAL_DATA_SOURCE);
        Intent intent = new Intent(context, dataSource != null && dataSource.size() > 1
                ? UCropMultipleActivity.class : UCropActivity.class);
        intent.putExtras(options);
        fragment.startActivityForResult(intent, requestCode);
    }
}
