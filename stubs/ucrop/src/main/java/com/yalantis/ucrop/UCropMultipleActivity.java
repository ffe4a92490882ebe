/*
 * Works through the data source with no screen and no user input. Each image is cropped in turn by
 * ImageCropper using the same options, and one JSON entry is appended for it. uCrop's own multiple
 * crop screen instead shows the images and lets the user crop each one.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for uCrop's multiple-image crop screen (uCrop is not served): crops every image of
 * CropTotalDataSource like UCropActivity, one after the other, into CropOutputDir (or the output
 * URI's directory). Images of a SkipCropMimeType type are returned as they are. Finishes with the
 * JSON list uCrop returns under "output", or with RESULT_ERROR and the error.
 */
public class UCropMultipleActivity extends Activity {
    private Bundle options;
    private ArrayList<String> dataSource;
    private final JSONArray results = new JSONArray();
    private File outputDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        dataSource = options.getStringArrayList(UCrop.EXTRA_CROP_TOTAL_DATA_SOURCE);
        Uri output = options.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        String dir = options.getString(UCrop.EXTRA_CROP_OUTPUT_DIR);
        if (dir != null && !dir.isEmpty()) {
            outputDir = new File(dir);
        } else if (output != null && output.getPath() != null) {
            outputDir = new File(output.getPath()).getParentFile();
        }
        if (dataSource == null || dataSource.isEmpty() || outputDir == null) {
            finishWithError(new IllegalArgumentException("a data source and an output directory must be given"));
            return;
        }
        next();
    }

    /** Crops the image at results.length(), or finishes once every image has its entry. */
    private void next() {
        int index = results.length();
        if (index == dataSource.size()) {
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, results.toString()));
            finish();
            return;
        }
        String path = dataSource.get(index);
        Uri input = ImageCropper.toUri(path);
        ArrayList<String> skip = options.getStringArrayList(UCrop.EXTRA_SKIP_CROP_MIME_TYPE);
        if (skip != null && skip.contains(mimeType(input))) {
            add(path, new ImageCropper.Result(0, 0, 0, 0), 0f);
            next();
            return;
        }
        Uri output = Uri.fromFile(new File(outputDir, "CROP_" + System.currentTimeMillis() + "_" + index + ".jpg"));
        ImageCropper.crop(this, input, options, output, (result, error) -> {
            if (result == null) {
                finishWithError(error);
                return;
            }
            add(output.getPath(), result, result.aspectRatio());
            next();
        });
    }

    private void add(String path, ImageCropper.Result result, float aspectRatio) {
        try {
            results.put(new JSONObject()
                    .put("outPutPath", path)
                    .put("imageWidth", result.width)
                    .put("imageHeight", result.height)
                    .put("offsetX", result.offsetX)
                    .put("offsetY", result.offsetY)
                    .put("aspectRatio", aspectRatio));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String mimeType(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            return getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
