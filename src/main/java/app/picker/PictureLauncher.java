/*
 * Opens PictureSelector flows (gallery, camera and media preview), all configured from one
 * PictureSelectionConfig. Picked media go to the result listener fixed at construction. The
 * constructor chooses the host and sets context and selector. openGallery goes through selector,
 * while openCamera and startPreview create a new PictureSelector from context. buildCropOptions
 * turns config flags and style into uCrop option keys and runs again for each crop engine built.
 * startPreview and openGallery share one lazily created ImageLoaderEngine.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.StyleUtils;

import compress.ImageCompressEngine;
import intercept.InterceptListener;
import preview.ExternalPreviewListener;
import app.resources.ColorRes;
import sandbox.SandboxEngine;

import java.util.ArrayList;
import java.util.Arrays;

public final class PictureLauncher {

    /**
     * Set from the activity or from fragment.getContext(), which is null for an unattached
     * fragment; every launcher method and buildCropOptions read it.
     */
    public Context context;
    public final OnResultCallbackListener resultCallback;
    /**
     * Within this class only openGallery reads it.
     */
    public PictureSelector selector;
    public final PictureSelectionConfig config;

    /**
     * Takes an activity, a fragment or both; passing both as null throws NullPointerException.
     * Each host that is given has its cache directories deleted before a selector is created for
     * it.
     */
    public PictureLauncher(PictureSelectionConfig config, Activity activity, Fragment fragment, OnResultCallbackListener onResultCallbackListener) {
        this.config = config;
        this.resultCallback = onResultCallbackListener;

        if (activity == null && fragment == null) {
            throw new NullPointerException("activity和fragment不可以都为空");
        }
        if (activity != null) {
            context = activity;
            PictureCacheManager.deleteAllCacheDirFile(activity);
            selector = PictureSelector.create(activity);
        }
        // Runs after the activity branch, so when both hosts are passed the fragment's context and
        // selector replace the activity's; the activity's cache has already been cleared by then.
        if (fragment != null) {
            context = fragment.getContext();
            PictureCacheManager.deleteAllCacheDirFile(context);
            selector = PictureSelector.create(fragment);
        }
    }

    /**
     * Builds the preview from context rather than selector, so it works whichever host was given.
     * The preview starts at index 0 of media.
     */
    public final void startPreview(ArrayList media) {
        PictureSelectionPreviewModel preview = PictureSelector.create(context).openPreview();
        boolean isDisplayDownload = false;
        PictureSelectionPreviewModel hiddenDownload = preview.isHidePreviewDownload(false);
        // 图片引擎单例
        if (ImageLoaderEngine.instance == null) {
            // The outer test skips the lock once the engine exists; the inner one repeats the
            // check under the class lock before creating it with argument 0. openGallery shares
            // this instance.
            synchronized (ImageLoaderEngine.class) {
                if (ImageLoaderEngine.instance == null) {
                    ImageLoaderEngine.instance = new ImageLoaderEngine(0);
                }
            }
        }
        hiddenDownload.setImageEngine(ImageLoaderEngine.instance)
                .setSelectorUIStyle(config.style)
                .setLanguage(-2)//语言
                .isPreviewFullScreenMode(true)//全面屏预览
                .setExternalPreviewEventListener(new ExternalPreviewListener(this, media, 16))
                .startActivityPreview(0, isDisplayDownload, media);
    }

    /**
     * Builds a new CropOptions on every call, so each engine gets its own copy; keys not tied to
     * config or style get fixed values.
     */
    public final CropOptions buildCropOptions() {
        PictureSelectorStyle style = config.style;
        CropOptions newCrop = new CropOptions();
        // The config flags map as written: enableRotate sets HideBottomControls, enableScale sets
        // FreeStyleCrop, and enableEdit sets ShowCropFrame.
        newCrop.value.putBoolean("com.yalantis.ucrop.HideBottomControls", config.enableRotate);//true隐藏底部控制栏
        newCrop.value.putBoolean("com.yalantis.ucrop.FreeStyleCrop", config.enableScale);
        newCrop.value.putBoolean("com.yalantis.ucrop.ShowCropFrame", config.enableEdit);
        newCrop.value.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);//是否画网格
        newCrop.value.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", false);//是否圆形
        // The aspect ratio comes from previewWidth and previewHeight, so values of 16 and 9 give a
        // 16:9 crop frame.
        newCrop.value.putFloat("com.yalantis.ucrop.AspectRatioX", config.previewWidth);//X轴比例
        newCrop.value.putFloat("com.yalantis.ucrop.AspectRatioY", config.previewHeight);//Y轴比例
        String outputCropDir = CropOutputDir.path(context);//自定义输出目录
        newCrop.value.putString("com.yalantis.ucrop.CropOutputDir", outputCropDir);
        newCrop.value.putBoolean("com.yalantis.ucrop.DragSmoothToCenter", true);//是否平滑拖动图片到中心
        newCrop.value.putBoolean("com.yalantis.ucrop.CustomLoaderCropBitmap", true);//自定义裁切加载
        // The GIF and WebP mime types are listed under SkipCropMimeType, and ForbidSkipCrop is
        // false.
        ArrayList allowedFormatList =
                new ArrayList<>(Arrays.asList(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()));
        newCrop.value.putStringArrayList("com.yalantis.ucrop.SkipCropMimeType", allowedFormatList);
        newCrop.value.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", false);
        newCrop.value.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", 100f);//最大缩放比例
        // Custom colours apply only when a style is set and its main status bar colour is
        // non-zero. Otherwise the else branch uses a black status bar and toolbar with white
        // widgets. The short-circuit && keeps getSelectMainStyle off a null style.
        if (style != null && style.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle selectMainStyle = style.getSelectMainStyle();
            boolean isDarkStatusBarBlack = selectMainStyle.isDarkStatusBarBlack();
            int statusBarColor = selectMainStyle.getStatusBarColor();
            newCrop.value.putBoolean("com.yalantis.ucrop.isDarkStatusBarBlack", isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                newCrop.value.putInt("com.yalantis.ucrop.StatusBarColor", statusBarColor);
                newCrop.value.putInt("com.yalantis.ucrop.ToolbarColor", statusBarColor);
            } else {
                int statusBackground = ContextCompat.getColor(context, ColorRes.black);
                newCrop.value.putInt("com.yalantis.ucrop.StatusBarColor", statusBackground);
                int toolbarColor = ContextCompat.getColor(context, ColorRes.black);
                newCrop.value.putInt("com.yalantis.ucrop.ToolbarColor", toolbarColor);
            }
            TitleBarStyle titleBarStyle = style.getTitleBarStyle();
            // A valid title text colour tints the toolbar widgets; otherwise they are white, as in
            // the case with no style.
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                int titleColor = titleBarStyle.getTitleTextColor();
                newCrop.value.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", titleColor);
            } else {
                int drawableTint = ContextCompat.getColor(context, ColorRes.white);
                newCrop.value.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", drawableTint);
            }
        } else {
            int textColor = ContextCompat.getColor(context, ColorRes.black);
            newCrop.value.putInt("com.yalantis.ucrop.StatusBarColor", textColor);
            textColor = ContextCompat.getColor(context, ColorRes.black);
            newCrop.value.putInt("com.yalantis.ucrop.ToolbarColor", textColor);
            textColor = ContextCompat.getColor(context, ColorRes.white);
            newCrop.value.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", textColor);
        }
        return newCrop;
    }

    /**
     * Starts capture from context with no preselected media. enableCrop adds the camera intercept
     * listener, enableCamera adds a compress engine, and enableFullscreen adds a crop engine with
     * fresh options. The audio intercept listener and the sandbox engine are always set.
     */
    public final void openCamera() {
        PictureSelector.create(context).openCamera(config.mimeType)
                .setCameraInterceptListener(
                        config.enableCrop ? new InterceptListener(2) : null
                ).setRecordAudioInterceptListener(
                        new InterceptListener(3)
                ).setCompressEngine(
                        config.enableCamera ? new ImageCompressEngine(3) : null
                ).setCropEngine(
                        config.enableFullscreen ? new UCropEngine(context, buildCropOptions(), 0) : null
                ).setSandboxFileEngine(new SandboxEngine(3))
                .isOriginalControl(false)
                .setCameraImageFormat(".png")
                .setPermissionDescriptionListener(null)
                .setOutputAudioDir("")
                .setSelectedData(null)//已经选择的集合
                .forResult(this.resultCallback);
    }

    /**
     * selectionMode sets both the mode and the cap: 9 gives multiple mode (2) with at most 9
     * items, while 1 gives single mode (1) with at most 1. enableCompress decides whether a single
     * pick returns at once.
     */
    public final void openGallery() {
        PictureSelectionModel gallery = selector.openGallery(config.mimeType);
        PictureSelectionModel galleryModel = gallery
                .setSelectorUIStyle(config.style).setSelectionMode((config.selectionMode > 1) ? 2 : 1)
                .setLanguage(-2)//语言
                .isDisplayTimeAxis(true)//样式：列表时间轴
                .isPageStrategy(true)//分页加载
                .isOpenClickSound(false)//开启声音
                .isFastSlidingSelect(true)//拖拽
                .isWithSelectVideoImage(true)//视频和图片同时选择
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(config.enableCompress)//单选直接返回
                .setMaxSelectNum(config.selectionMode)//最大张数
                .setMinSelectNum(1)//最小张数
                .setImageSpanCount(4)//横数
                .setRecyclerAnimationMode(-1);//动画

        // Up to two separate UCropEngine instances are made, each with its own options. Mode 0
        // serves as the crop engine when enableFullscreen is set, and mode 1 as the edit intercept
        // listener when enableGallery is set.
        PictureSelectionModel sandboxModel = galleryModel.setCropEngine(config.enableFullscreen ? new UCropEngine(this.context, buildCropOptions(), 0) : null)
                .setCompressEngine(config.enableCamera ? new ImageCompressEngine(3) : null)
                .setEditMediaInterceptListener(config.enableGallery ? new UCropEngine(this.context, buildCropOptions(), 1) : null)
                .setSandboxFileEngine(new SandboxEngine(3))
                .setOutputCameraDir(config.mimeType != SelectMimeType.ofAudio() ? "" : "")
                .setOutputAudioDir(config.mimeType != SelectMimeType.ofAudio() ? "" : "")
                .setQuerySandboxDir(config.mimeType != SelectMimeType.ofAudio() ? "" : "");
        // 图片引擎单例
        if (ImageLoaderEngine.instance == null) {
            synchronized (ImageLoaderEngine.class) {
                if (ImageLoaderEngine.instance == null) {
                    ImageLoaderEngine.instance = new ImageLoaderEngine(0);
                }
            }
        }
        // Camera visibility follows enablePreview. The video rules are: exactly one video,
        // recordings of 5 to 30 seconds, listed videos filtered to 2 to 60 seconds, and selection
        // durations of 5 to 30 seconds. Output is .png and .mp4, or image/jpeg and video/mp4
        // through the ForQ setters.
        sandboxModel.setImageEngine(ImageLoaderEngine.instance)
                .isOriginalControl(false)
                .isSelectZoomAnim(true)//开启进入时缩放动画
                .isPreviewFullScreenMode(true)//全面屏预览
                .isPreviewZoomEffect(true)//预览缩放效果
                .isPreviewImage(true)
                .isGif(false)
                .isWebp(false)
                .isBmp(false)
                .setCameraImageFormat(".png")
                .setCameraImageFormatForQ("image/jpeg")
                .isAutomaticTitleRecyclerTop(true)
                .isCameraForegroundService(true)//开启前台服务
                .setCameraInterceptListener(config.enableCrop ? new InterceptListener(2) : null)
                .setRecordAudioInterceptListener(new InterceptListener(3))
                .isDisplayCamera(config.enablePreview)
                .isPreviewVideo(true)
                .isPreviewAudio(true)
                .setCameraVideoFormat(".mp4")
                .setCameraVideoFormatForQ("video/mp4")
                .isCameraAroundState(false)
                .isCameraRotateImage(true)
                .setMaxVideoSelectNum(1)
                .setMinVideoSelectNum(1)
                .setRecordVideoMaxSecond(30)
                .setRecordVideoMinSecond(5)
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(2)
                .setSelectMaxDurationSecond(30)
                .setSelectMinDurationSecond(5)
                .setVideoQuality(1)
                .isQuickCapture(true)
                .setSelectedData(null)//已经选择的集合
                .forResult(this.resultCallback);
    }
}
