/*
 * The confirmation page is a WebView with JavaScript on and ConfirmJsBridge exposed to it as
 * "android". WebPageClient, KeyBackListener and the reload button share the binding, so they can
 * drive the loading panel that loadAnimationStop closes. When the page asks for a photo, the
 * PictureLauncher built in initView opens the picker and hands the picks to uploadPhoto.
 * uploadPhoto sends the first file through the view model, and a DispatchedLambda reports the
 * result.
 */
package com.quaralin.supervision.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.quaralin.supervision.AppApplication;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.UserBean;

import java.io.File;
import java.util.ArrayList;

import app.api.request.ConfirmViewModel;
import app.api.request.ImageUploadRequest;
import app.api.request.LiveDataForwarder;
import app.binding.WebContentBinding;
import app.coroutine.DispatchedLambda;
import app.handlers.ConfirmClickListener;
import app.handlers.ConfirmJsBridge;
import app.handlers.ConfirmStatusTask;
import app.handlers.KeyBackListener;
import app.handlers.WebPageClient;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.picker.PictureLauncher;
import app.picker.PictureSelectionConfig;
import app.resources.IdRes;
import app.resources.LayoutRes;
import download.Logger;
import session.TokenHolder;

/**
 * The supervisor's confirmation page (first or second, by confirmStatus) in a WebView. The page
 * calls back through ConfirmJsBridge; a photo it asks for is picked, uploaded and announced to it.
 */
public final class ConfirmActivity extends BaseActivity<ConfirmViewModel, WebContentBinding> {
    public static final int DEFAULT_VALUE = 0;
    public UserBean userBean;
    public boolean isLoaded;
    public boolean hasError;
    public Animation loadingAnimation;
    public PictureLauncher pictureLauncher;

    @Override
    public WebContentBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.activity_confirm, null, false);
        return new WebContentBinding((ConstraintLayout) view, (ImageView) view.findViewById(IdRes.img_view_progress),
                (LinearLayout) view.findViewById(IdRes.layout_load), (TextView) view.findViewById(IdRes.tv_load_again),
                (TextView) view.findViewById(IdRes.tv_loading_tip), (WebView) view.findViewById(IdRes.webView));
    }

    @Override
    public Class<ConfirmViewModel> getViewModelClass() {
        return ConfirmViewModel.class;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        // The current token is saved under sp_config/authorization, the key SplashActivity reads
        // on the next launch to skip the login screen.
        AppApplication.instance.getSharedPreferences("sp_config", MODE_PRIVATE).edit().putString("authorization", TokenHolder.token).apply();
        // userBean is null when the starting intent has no USER_BEAN extra.
        userBean = (UserBean) getIntent().getSerializableExtra("USER_BEAN");
        WebSettings settings = getBinding().webView.getSettings();
        // JavaScript must be on, or the page cannot call the "android" bridge.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // rather than blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getBinding().webView.addJavascriptInterface(new ConfirmJsBridge(this), "android");
        getBinding().webView.setWebViewClient(new WebPageClient(0, getBinding(), this));
        getBinding().webView.setOnKeyListener(new KeyBackListener(0, getBinding(), this));
        // Tapping the "load again" text is handled by ConfirmClickListener kind 0.
        getBinding().tvLoadAgain.setOnClickListener(new ConfirmClickListener(this, 0));
        // The picker allows the camera and images only, with selectionMode 1.
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enableCamera = true;
        config.mimeType = SelectMimeType.ofImage();
        config.selectionMode = 1;
        pictureLauncher = new PictureLauncher(config, this, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                uploadPhoto(result);
            }

            @Override
            public void onCancel() {
                // On cancel nothing is uploaded, and the page is not told.
                Logger.log("picker cancelled");
            }
        });
        // Posting to the WebView defers ConfirmStatusTask until after initView has returned and
        // the view's queue runs it.
        getBinding().webView.post(new ConfirmStatusTask(this, 0));
    }

    /** Uploads the first picked photo; the stored file's address goes back to the page. */
    public void uploadPhoto(ArrayList<LocalMedia> files) {
        ConfirmViewModel model = viewModel;
        // A missing view model, a null list or an empty pick ends the call with nothing sent.
        if (model == null || files == null || files.isEmpty()) {
            return;
        }
        // Each upload gets a new LiveData, so one upload's observer never sees another's answer.
        MutableLiveData uploaded = new MutableLiveData();
        // Only the first picked file is uploaded, from the path getAvailablePath gives.
        File file = new File(files.get(0).getAvailablePath());
        // The request is launched with mask 60, the same as the other requests on these screens.
        BaseViewModel.launchWithDefaults(model, new ImageUploadRequest(model, file, null), new LiveDataForwarder(uploaded, 1), null, false, false, 60);
        // The observer is tied to this activity's lifecycle, so the answer is delivered only while
        // the activity is active.
        uploaded.observe(this, new ForwardingObserver(7, new DispatchedLambda(this, 7, files)));
    }

    /** Stops the loading spinner and hides the loading panel. */
    public void loadAnimationStop() {
        // Clearing the animation stops the spinning progress image before its panel is hidden.
        getBinding().imageView.clearAnimation();
        getBinding().loadingLayout.setVisibility(View.GONE);
    }

    /** Closes the loading dialog, if one is up, before the picker opens. */
    public void dismissPopup() {
        dismissLoading();
    }
}
