package app.handlers;

import androidx.lifecycle.MutableLiveData;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.api.request.HomeViewModel;
import app.api.request.LiveDataForwarder;
import app.api.request.TaskImageUpdateRequest;
import app.api.request.TaskImageUploadRequest;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import download.Logger;

/**
 * HomeFragment's picker result callback: uploads the picked photo for the photo slot the page
 * asked for. The page's openCamera(id) sets photoTypeA and its uploadDetailFile(id) sets
 * photoTypeB; the first picked image is uploaded for that id (uploadTaskImage / updateTaskImage)
 * and the result is handed to the page by UploadFileCallback 0 / 1.
 */
public final class PictureUploadCallback implements OnResultCallbackListener<LocalMedia> {
    public final HomeFragment fragment;

    public PictureUploadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        HomeViewModel viewModel = fragment.viewModel;
        if (result == null || result.isEmpty() || viewModel == null) {
            return;
        }
        // The compressed, cropped or sandbox copy when there is one; a content:// path is not a
        // file, so the media's real path is used then.
        LocalMedia media = result.get(0);
        String path = media.getAvailablePath();
        if (PictureMimeType.isContent(path)) {
            path = media.getRealPath();
        }
        Logger.log("upload: " + path);
        File file = new File(path);
        Integer photoTypeA = fragment.photoTypeA;
        Integer photoTypeB = fragment.photoTypeB;
        MutableLiveData uploaded = new MutableLiveData();
        if (photoTypeA != null) {
            BaseViewModel.launchWithDefaults(viewModel, new TaskImageUploadRequest(viewModel, photoTypeA, file, null), new LiveDataForwarder(uploaded, 2), null, false, false, 60);
            uploaded.observe(fragment, new ForwardingObserver(2, new UploadFileCallback(fragment, result, 0)));
        } else if (photoTypeB != null) {
            BaseViewModel.launchWithDefaults(viewModel, new TaskImageUpdateRequest(viewModel, photoTypeB, file, null), new LiveDataForwarder(uploaded, 3), null, false, false, 60);
            uploaded.observe(fragment, new ForwardingObserver(3, new UploadFileCallback(fragment, result, 1)));
        }
    }

    @Override
    public void onCancel() {
        Logger.log("picker cancelled");
    }
}
