/*
 * Shows one supervision group's task: the title and member label come from the launching intent,
 * an expandable list is filled through the adapter field, and a photo picked from the album is
 * previewed and uploaded. Loading goes through the view model. initListener requests the task
 * record for the intent's taskId and passes the answer to a result handler. attachPhoto uploads
 * the compressed image for the same taskId. An activity result of RESULT_OK delivered to
 * resultLauncher runs initListener again so the record reloads, and pressing back reports
 * RESULT_OK to whoever started this screen.
 */
package com.quaralin.supervision.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.SupSupervisionDetail;
import com.quaralin.supervision.widget.CustomExpandableListView;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import app.supervision.ui.SupervisionGroupAdapter;

import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;

import app.binding.ActivityTeamSupervisionBinding;

import app.picker.PictureSelectionConfig;
import app.picker.PictureLauncher;

import app.handlers.SupervisionClickListener;
import app.handlers.TeamSupervisionClickListener;
import app.handlers.TeamSupervisionResultHandler;

import app.api.request.LiveDataForwarder;
import app.api.request.SupervisionTaskViewModel;
import app.api.request.TaskImageAttachRequest;
import app.api.request.SupervisionRecordRequest;

import java.io.File;
import java.util.ArrayList;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * The type arguments pair the view model class returned by getViewModelClass with the binding type
 * built by createBinding.
 */
public final class TeamSupervisionActivity extends BaseActivity<SupervisionTaskViewModel, ActivityTeamSupervisionBinding> {

    /**
     * Default for int extras read from the intent, so a missing taskId is sent to the requests as
     * 0.
     */
    public static final int NO_VALUE = 0;

    /**
     * Built when the activity object is constructed, so it already exists when initView hands it
     * to the expandable list.
     */
    public final SupervisionGroupAdapter adapter = new SupervisionGroupAdapter(new TeamSupervisionResultHandler(this, 3));
    public SupSupervisionDetail supervisionDetail;

    /**
     * Stays null until initView builds it, so any use of it has to come after initView.
     */
    public PictureLauncher pictureSelector;

    /**
     * Assigned in the instance initializer below, so it is never null once the constructor has
     * finished.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    {
        // registerForActivityResult has to be called before the activity reaches STARTED.
        // Registering while the object is being constructed meets that rule.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
         new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result reloads the record. A cancelled or failed result leaves the
                // shown data as it is.
                if (result.getResultCode() == RESULT_OK) {
                    initListener();
                }
            }
        });
    }

    @Override
    public final Class<SupervisionTaskViewModel> getViewModelClass() {
        return SupervisionTaskViewModel.class;
    }

    @Override
    public final ActivityTeamSupervisionBinding createBinding() {
        // Inflated with no parent and without attaching, so the view tree is detached here and the
        // binding's root is the layout's top view.
        View view = getLayoutInflater().inflate(LayoutRes.activity_team_supervision, null, false);
        // id always holds the ID being checked, so when a lookup fails the exception below names
        // exactly that view.
        int id = IdRes.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = IdRes.btn_save;
            Button btnSave = (Button) ViewBindings.findChildViewById(view, id);
            if (btnSave != null) {
                id = IdRes.btn_supervision_rectification;
                Button btnSupervisionRectification = (Button) ViewBindings.findChildViewById(view, id);
                if (btnSupervisionRectification != null) {
                    id = IdRes.expandableListView;
                    CustomExpandableListView expandableListView = (CustomExpandableListView) ViewBindings.findChildViewById(view, id);
                    if (expandableListView != null) {
                        id = IdRes.imageView;
                        // imageView, imageView_date, iv_camera_logo, layout, the line views and
                        // ll_supervision_member are checked but not kept. A layout missing any of
                        // them still fails.
                        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                            id = IdRes.imageView_date;
                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                id = IdRes.iv_album;
                                ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (ivAlbum != null) {
                                    id = IdRes.iv_back;
                                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (ivBack != null) {
                                        id = IdRes.iv_camera;
                                        ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (ivCamera != null) {
                                            id = IdRes.iv_camera_logo;
                                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                id = IdRes.layout;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = IdRes.line;
                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                        id = IdRes.line1;
                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                            id = IdRes.line2;
                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                id = IdRes.ll_supervision_member;
                                                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                    id = IdRes.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                    if (toolbar != null) {
                                                                        id = IdRes.tv_date;
                                                                        TextView tvDate = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvDate != null) {
                                                                            id = IdRes.tv_supervision_member;
                                                                            TextView tvSupervisionMember = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvSupervisionMember != null) {
                                                                                id = IdRes.tv_task_name;
                                                                                TextView tvTaskName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvTaskName != null) {
                                                                                    id = IdRes.tv_title;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvTitle != null) {
                                                                                        // The cast assumes the layout's root is a
                                                                                        // ConstraintLayout. Any other root type throws
                                                                                        // ClassCastException here.
                                                                                        return new ActivityTeamSupervisionBinding((ConstraintLayout) view, btnBack,
                                                                                                btnSave, btnSupervisionRectification, expandableListView, ivAlbum, ivBack,
                                                                                                ivCamera, toolbar, tvDate, tvSupervisionMember, tvTaskName,
                                                                                                tvTitle);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if btn_save is missing, id
        // equals IdRes.btn_save and the message ends with that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ActivityTeamSupervisionBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        binding.tvTitle.setText(getIntent().getStringExtra("groupName"));
        // If the supName extra is absent, getStringExtra returns null and Java string
        // concatenation appends the text "null" after the label.
        binding.tvSupervisionMember.setText("督查对象：" + getIntent().getStringExtra("supName"));
        // Dividers and the group indicator are removed before the adapter is set, so rows show
        // only what the adapter's views draw.
        binding.expandableListView.setDivider(null);
        binding.expandableListView.setGroupIndicator(null);
        binding.expandableListView.setChildDivider(null);
        binding.expandableListView.setAdapter(adapter);

        // Picker setup: no preview, compression on, images only, and the selectionMode value 1.
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.enablePreview = false;
        config.enableCompress = true;
        config.mimeType = SelectMimeType.ofImage();
        config.selectionMode = 1;

        // The style object sets the grid item spacing and turns off the selected-gallery strip in
        // preview, then it is stored on the config.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setAdapterItemSpacingSize(10);
        selectMainStyle.setPreviewDisplaySelectGallery(false);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        config.style = selectorStyle;

        pictureSelector = new PictureLauncher(config, this, null,
                new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // An empty result does nothing. Only the first item is used, even if more than
                    // one comes back.
                    if (result.size() > 0) {
                        // The ImageView preview and the upload both use the compressed file path,
                        // not the original media path.
                        Glide.with(TeamSupervisionActivity.this).load(result.get(0).getCompressPath())
                                .into(binding.ivAlbum);
                        attachPhoto(result.get(0).getCompressPath());
                    }
                }

                @Override
                public void onCancel() {
                }
                });

        // Each listener class serves several views, and the int argument tells each instance which
        // action it performs.
        binding.tvDate.setOnClickListener(new SupervisionClickListener(this, binding, 0));
        binding.btnSave.setOnClickListener(new SupervisionClickListener(this, binding, 1));
        binding.ivCamera.setOnClickListener(new TeamSupervisionClickListener(this, 0));
        binding.ivBack.setOnClickListener(new TeamSupervisionClickListener(this, 1));
        binding.btnBack.setOnClickListener(new TeamSupervisionClickListener(this, 2));
    }

    @Override
    public final void initListener() {
        // viewModel is inherited state. While it is null no request is made and nothing loads.
        SupervisionTaskViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            int taskId = getIntent().getIntExtra("taskId", NO_VALUE);
            // Each call makes a new LiveData, so a reload cannot re-deliver an earlier answer.
            // Each observer is tied to this activity's lifecycle and is removed when the activity
            // is destroyed.
            MutableLiveData liveData = new MutableLiveData();
            BaseViewModel.launchWithDefaults(viewModel, new SupervisionRecordRequest(viewModel, taskId, null),
                    new LiveDataForwarder(liveData, 19), null, false, false, 60);
            TeamSupervisionResultHandler resultHandler = new TeamSupervisionResultHandler(this, 0);
            // Observing after the launch is fine: LiveData hands its latest value to a newly
            // active observer, so an answer set before this line is still delivered.
            liveData.observe(this, new ForwardingObserver(16, resultHandler));
        }
    }

    /**
     * Stores the picked photo as the task's photo; the answer reloads the task, which shows the
     * stored photo.
     */
    public final void attachPhoto(String path) {
        SupervisionTaskViewModel viewModel = this.viewModel;
        // Both guards are needed. A null view model or a picker result with no compressed path
        // uploads nothing.
        if (viewModel != null && path != null) {
            MutableLiveData liveData = new MutableLiveData();
            // Uses the same taskId extra as initListener, so the photo goes to the task this
            // screen shows. A missing extra sends 0.
            BaseViewModel.launchWithDefaults(viewModel, new TaskImageAttachRequest(viewModel, getIntent().getIntExtra("taskId", NO_VALUE),
                    new File(path), null), new LiveDataForwarder(liveData, 21), null, false, false, 60);
            liveData.observe(this, new ForwardingObserver(16, new TeamSupervisionResultHandler(this, 1)));
        }
    }

    /**
     * Only delegates. Nothing reloads on restart; reloads come from the resultLauncher callback.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity. A result
        // set after finishing would not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Only delegates. The lifecycle-bound LiveData observers are dropped as part of the destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
