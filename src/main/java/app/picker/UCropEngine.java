/*
 * Starts uCrop screens for picked media, both for cropping and for editing. Both paths turn the
 * media path into a source URI, name a new output file under the crop output directory and merge
 * in the stored options bundle. Cropping goes through a UCrop request and sets a static image
 * engine, while editing builds its own intent.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.CropImageEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropDevelopConfig;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import java.io.File;
import java.util.ArrayList;

public final class UCropEngine implements CropEngine, OnMediaEditInterceptListener {
    public final String cropOutputDir;
    public final CropOptions options;

    /**
     * The output directory is resolved once here and reused for every crop and edit.
     */
    public UCropEngine(Context context, CropOptions cropOptions, int variant) {
        if (variant != 1) {
            cropOutputDir = CropOutputDir.path(context);
            options = cropOptions;
            return;
        }
        cropOutputDir = CropOutputDir.path(context);
        options = cropOptions;
    }

    @Override
    public final void onStartCrop(
            Fragment fragment, LocalMedia currentLocalMedia, ArrayList dataSource, int requestCode) {
        String availablePath = currentLocalMedia.getAvailablePath();
        Uri sourceUri =
                !PictureMimeType.isContent(availablePath)
                                && !PictureMimeType.isHasHttp(availablePath)
                        ? Uri.fromFile(new File(availablePath))
                        : Uri.parse(availablePath);
        String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        Uri outputUri = Uri.fromFile(new File(cropOutputDir, fileName));
        ArrayList sourcePaths = new ArrayList();
        for (int i = 0; i < dataSource.size(); i++) {
            sourcePaths.add(((LocalMedia) dataSource.get(i)).getAvailablePath());
        }
        // An empty dataSource throws here, before any request is built or started.
        if (sourcePaths.size() <= 0) {
            throw new IllegalArgumentException(
                    "Missing required parameters, count cannot be less than 1");
        }
        // A single path gives a plain single-image request; with two or more paths, such as three
        // picked images, all of them are passed along.
        UCrop request =
                sourcePaths.size() == 1
                        ? UCrop.of(sourceUri, outputUri)
                        : UCrop.of(sourceUri, outputUri, sourcePaths);
        // Bundle.putAll replaces any entry the request already had under the same key.
        request.options.putAll(options.value);
        CropImageEngine imageEngine = new CropImageEngine(27, this);
        Bundle bundle = request.options;
        ArrayList<String> totalDataSource = bundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        bundle.getBoolean("com.yalantis.ucrop.CustomLoaderCropBitmap", false);
        if (totalDataSource != null) {
            totalDataSource.size();
        }
        // This is a static field, so the engine is shared process-wide and the most recent crop's
        // engine replaces any earlier one.
        UCropDevelopConfig.imageEngine = imageEngine;
        request.start(fragment.getActivity(), fragment, requestCode);
    }

    @Override
    public final void onStartMediaEdit(
            Fragment fragment, LocalMedia currentLocalMedia, int requestCode) {
        String availablePath = currentLocalMedia.getAvailablePath();
        // As for crops: content and http(s) paths are parsed as given, plain local paths become
        // file URIs.
        Uri sourceUri =
                PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)
                        ? Uri.parse(availablePath)
                        : Uri.fromFile(new File(availablePath));
        // Edits save with a .jpeg suffix, whereas crops use .jpg.
        String fileName = DateUtils.getCreateFileName("CROP_") + ".jpeg";
        Uri outputUri = Uri.fromFile(new File(cropOutputDir, fileName));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        // This writes into the shared options bundle, so the flag stays false for later crops as
        // well; it goes in before putAll so the copy carries it.
        options.value.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
        // If the copied options hold input or output URI keys, they replace the URIs set just
        // above.
        bundle.putAll(options.value);
        FragmentActivity activity = fragment.getActivity();
        ArrayList<String> totalDataSource =
                bundle.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        // A total list of two or more paths opens the multiple activity, and a missing, empty or
        // single-entry list opens the single one.
        if (totalDataSource != null && totalDataSource.size() > 1) {
            intent.setClass(activity, UCropMultipleActivity.class);
        } else {
            intent.setClass(activity, UCropActivity.class);
        }
        intent.putExtras(bundle);
        // The result comes back to the fragment under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }
}
