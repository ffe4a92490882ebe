package net.welvavan;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import download.Logger;

/**
 * Picker callback of the read-only results page (SupervisionResultsFragment), whose launcher only
 * previews the stored photo: it takes nothing over and only logs what comes back.
 */
public final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            Logger.log("picked: " + media.getAvailablePath());
        }
    }

    @Override
    public void onCancel() {
    }
}
