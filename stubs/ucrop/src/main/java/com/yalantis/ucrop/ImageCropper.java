package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the uCrop stand-in: loads an image, cuts the largest centred area of the asked aspect
 * ratio out of it and writes that area to the output URI.
 */
final class ImageCropper {
    /** Longest side of a loaded image; larger images are scaled down while loading. */
    static final int MAX_BITMAP_SIZE = 4096;

    /** Where and how big the written image is, in the loaded image's pixels. */
    static final class Result {
        final int offsetX;
        final int offsetY;
        final int width;
        final int height;

        Result(int offsetX, int offsetY, int width, int height) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
        }

        float aspectRatio() {
            return (float) width / height;
        }
    }

    interface Loaded {
        void onLoaded(Bitmap bitmap, Throwable error);
    }

    interface Cropped {
        void onCropped(Result result, Throwable error);
    }

    /**
     * Loads input, crops it to the options' aspect ratio off the main thread and writes it to
     * output; answers on the main thread with the result or the error.
     */
    static void crop(Context context, Uri input, Bundle options, Uri output, Cropped cropped) {
        float ratioX = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = options.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        Handler main = new Handler(Looper.getMainLooper());
        load(context, input, options, (bitmap, error) -> {
            if (bitmap == null) {
                cropped.onCropped(null, error);
                return;
            }
            new Thread(() -> {
                try {
                    Result result = cropAndSave(context, bitmap, ratioX, ratioY, output);
                    main.post(() -> cropped.onCropped(result, null));
                } catch (Exception e) {
                    main.post(() -> cropped.onCropped(null, e));
                }
            }, "ucrop-crop").start();
        });
    }

    private ImageCropper() {
    }

    /**
     * Loads through UCropDevelopConfig.imageEngine when the options ask for the custom loader and
     * one is set, otherwise decodes the URI itself on a worker thread. Answers on the main thread.
     */
    static void load(Context context, Uri input, Bundle options, Loaded loaded) {
        UCropImageEngine engine = UCropDevelopConfig.imageEngine;
        if (engine != null && options.getBoolean(UCrop.EXTRA_CUSTOM_LOADER_BITMAP, false)) {
            engine.loadImage(context, input, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE, bitmap ->
                    loaded.onLoaded(bitmap, bitmap == null ? new IOException("cannot load " + input) : null));
            return;
        }
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap bitmap = decode(app, input);
                main.post(() -> loaded.onLoaded(bitmap, null));
            } catch (Exception e) {
                main.post(() -> loaded.onLoaded(null, e));
            }
        }, "ucrop-load").start();
    }

    /** Decodes a file://, content:// or plain path, scaled below MAX_BITMAP_SIZE, upright per EXIF. */
    static Bitmap decode(Context context, Uri input) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + input);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_BITMAP_SIZE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, input)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + input);
        }
        int degrees = 0;
        try (InputStream in = open(context, input)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF: the image is taken as it is stored.
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Cuts the centred area of ratioX:ratioY (the whole image when either is 0 or less) and writes
     * it to output as JPEG, or PNG / WEBP when the output name ends so.
     */
    static Result cropAndSave(Context context, Bitmap source, float ratioX, float ratioY, Uri output)
            throws IOException {
        int width = source.getWidth();
        int height = source.getHeight();
        int offsetX = 0;
        int offsetY = 0;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) {
                int cropWidth = Math.max(1, Math.round(height * ratio));
                offsetX = (width - cropWidth) / 2;
                width = cropWidth;
            } else {
                int cropHeight = Math.max(1, Math.round(width / ratio));
                offsetY = (height - cropHeight) / 2;
                height = cropHeight;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
        String name = String.valueOf(output.getLastPathSegment()).toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        OutputStream stream;
        if ("file".equals(output.getScheme()) && output.getPath() != null) {
            File file = new File(output.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            stream = new FileOutputStream(file);
        } else {
            stream = context.getContentResolver().openOutputStream(output);
        }
        try (OutputStream out = stream) {
            if (out == null || !cropped.compress(format, 90, out)) {
                throw new IOException("cannot write " + output);
            }
        }
        return new Result(offsetX, offsetY, width, height);
    }

    private static InputStream open(Context context, Uri input) throws IOException {
        String scheme = input.getScheme();
        InputStream in = scheme == null ? new FileInputStream(input.toString())
                : "file".equals(scheme) ? new FileInputStream(input.getPath())
                : context.getContentResolver().openInputStream(input);
        if (in == null) {
            throw new IOException("cannot open " + input);
        }
        return in;
    }

    /** A path or URI string from the data source as a URI. */
    static Uri toUri(String path) {
        return path.startsWith("content://") || path.startsWith("file://") || path.startsWith("http")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
