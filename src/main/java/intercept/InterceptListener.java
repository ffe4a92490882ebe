/*
 * Hooks the picker's capture requests into system apps. openCamera gets an output Uri from the
 * picker's MediaStore helper, passes it to the image or video capture intent, and starts that
 * intent from the picker's fragment. onRecordAudio first makes sure RECORD_AUDIO is granted,
 * asking for it if needed, and then starts the system recorder. Results come back under the
 * requestCode the picker passed in.
 */
package intercept;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.utils.MediaStoreUtils;
import com.luck.picture.lib.utils.ToastUtils;

/**
 * The picker's capture hooks: kind 2 takes the photo (or video) with the system camera, kind 3
 * records audio with the system recorder. The picker reads the result in its onActivityResult.
 */
public final class InterceptListener implements OnCameraInterceptListener, OnRecordAudioInterceptListener {
    public final int kind;

    public InterceptListener(int kind) {
        this.kind = kind;
    }

    /**
     * The output file comes from the picker's own helper, which also records it as the camera
     * path the picker reads back when the camera returns without data.
     */
    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        // The picker's current config is passed to the helper, so the output file follows the
        // picker's own storage settings.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // Any mode other than TYPE_VIDEO, including all-media modes, is treated as a photo.
        boolean video = cameraMode == SelectMimeType.TYPE_VIDEO;
        Uri output = video
                ? MediaStoreUtils.createCameraOutVideoUri(fragment.requireContext(), config)
                : MediaStoreUtils.createCameraOutImageUri(fragment.requireContext(), config);
        // When no output Uri can be made, a toast is shown and no intent is started. The picker
        // then gets no result for this request.
        if (output == null) {
            ToastUtils.showToast(fragment.getContext(), "无法创建拍摄文件");
            return;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write into the picker's file rather than return a
        // thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The camera app runs in another process, so it needs both grants to write the content
        // Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The fragment starts the intent itself, so the result reaches the picker fragment with
        // the same requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRecordAudio(Fragment fragment, int requestCode) {
        String[] recordAudio = {Manifest.permission.RECORD_AUDIO};
        // When the permission is already held, recording starts at once and no request is made.
        if (PermissionChecker.isCheckSelfPermission(fragment.getContext(), recordAudio)) {
            startRecordSound(fragment, requestCode);
            return;
        }
        PermissionChecker.getInstance().requestPermissions(fragment, recordAudio, new PermissionResultCallback() {
            @Override
            public void onGranted() {
                startRecordSound(fragment, requestCode);
            }

            // A denial does nothing, so the recorder is never opened and no result is delivered.
            @Override
            public void onDenied() {
            }
        });
    }

    private static void startRecordSound(Fragment fragment, int requestCode) {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // Checks that some installed app handles RECORD_SOUND_ACTION, because starting an intent
        // nothing can resolve would throw.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showToast(fragment.getContext(), "系统缺少录音组件");
        }
    }
}
