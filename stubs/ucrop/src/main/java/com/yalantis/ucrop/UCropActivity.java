package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop's crop screen (uCrop is not served): without showing anything it crops the
 * input image to the asked aspect ratio (AspectRatioX : AspectRatioY, centred), writes it to the
 * output URI and finishes with uCrop's result extras, or with RESULT_ERROR and the error.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle options = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Uri input = options.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = options.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            finishWithError(new IllegalArgumentException("both input and output Uri must be given"));
            return;
        }
        ImageCropper.crop(this, input, options, output, (result, error) -> {
            if (result == null) {
                finishWithError(error);
                return;
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, result.aspectRatio())
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, result.width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, result.height)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, result.offsetX)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, result.offsetY));
            finish();
        });
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
