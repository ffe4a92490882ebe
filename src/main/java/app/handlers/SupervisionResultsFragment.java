/*
 * Shows a task's supervision records in an expandable list. createBinding inflates the layout and
 * looks up each required child view in turn; if one is missing it throws an error naming that
 * view. onReady attaches the adapter and builds a camera-only picture launcher. It then requests
 * the records for the task id taken from the arguments, and passes both the result and the
 * launcher to a DispatchedLambda. The launcher is kept in a Ref so that the result handler can
 * reach it.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import app.api.request.SupervisionRecordRequest;
import app.api.request.SupervisionResultsViewModel;
import app.api.request.LiveDataForwarder;
import app.binding.SupervisionResultsBinding;
import app.coroutine.DispatchedLambda;
import app.mvvm.BaseFragment;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.picker.PictureLauncher;
import app.picker.PictureSelectionConfig;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.supervision.ui.SupervisionExpandableAdapter;
import net.welvavan.PictureResultCallback;

public final class SupervisionResultsFragment extends BaseFragment<SupervisionResultsViewModel, SupervisionResultsBinding> {
    /**
     * One adapter per fragment, attached to the list in onReady.
     */
    public final SupervisionExpandableAdapter adapter = new SupervisionExpandableAdapter();

    @Override
    public final SupervisionResultsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = this.getLayoutInflater().inflate(LayoutRes.fragment_supervision_results, container, false);
        // viewId always holds the id looked up last, so the error below names the first missing
        // view. For example, if line3 is absent, viewId equals IdRes.line3 when the exception is
        // built.
        int viewId = IdRes.expandableListView;
        ExpandableListView expandableList = (ExpandableListView) ViewBindings.findChildViewById(root, viewId);
        if (expandableList != null) {
            viewId = IdRes.imageView;
            // This image view, the camera logo and the two lines must be present, but they are not
            // stored in the binding. Taking any of them out of the layout still makes this method
            // throw.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (imageView != null) {
                viewId = IdRes.iv_album;
                ImageView albumView = (ImageView) ViewBindings.findChildViewById(root, viewId);
                if (albumView != null) {
                    viewId = IdRes.iv_camera_logo;
                    ImageView cameraLogoView = (ImageView) ViewBindings.findChildViewById(root, viewId);
                    if (cameraLogoView != null) {
                        viewId = IdRes.line2;
                        if (ViewBindings.findChildViewById(root, viewId) != null) {
                            viewId = IdRes.line3;
                            if (ViewBindings.findChildViewById(root, viewId) != null) {
                                viewId = IdRes.tv_date;
                                TextView dateView = (TextView) ViewBindings.findChildViewById(root, viewId);
                                if (dateView != null) {
                                    viewId = IdRes.tv_task_name;
                                    TextView taskNameView = (TextView) ViewBindings.findChildViewById(root, viewId);
                                    if (taskNameView != null) {
                                        // The root must be a CoordinatorLayout, or this cast
                                        // throws.
                                        return new SupervisionResultsBinding((CoordinatorLayout) root, expandableList, albumView, dateView, taskNameView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = root.getResources().getResourceName(viewId);
        StringBuilder message = new StringBuilder("Missing required view with ID: ");
        message.append(resourceName);
        throw new NullPointerException(message.toString());
    }

    @Override
    public final Class getViewModelClass() {
        return SupervisionResultsViewModel.class;
    }

    @Override
    public final void onReady() {
        ExpandableListView listView = ((SupervisionResultsBinding) this.getBinding()).expandableList;
        // Null dividers remove the separator lines both between groups and between children.
        listView.setDivider(null);
        listView.setChildDivider(null);
        listView.setAdapter(this.adapter);
        Ref.ObjectRef launcherRef = new Ref.ObjectRef();
        PictureSelectionConfig config = new PictureSelectionConfig();
        // Gallery and preview are turned off and the camera is turned on, so pictures come only
        // from capture. Only images are allowed, and they are compressed.
        config.enableGallery = false;
        config.enablePreview = false;
        config.mimeType = SelectMimeType.ofImage();
        config.enableCamera = true;
        config.selectionMode = 1;
        config.enableCompress = true;
        PictureSelectorStyle style = new PictureSelectorStyle();
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setAdapterItemSpacingSize(10);
        mainStyle.setPreviewDisplaySelectGallery(false);
        style.setSelectMainStyle(mainStyle);
        config.style = style;
        // The launcher is built before the request so that it already exists when the result
        // arrives, and the Ref passes it to the result handler.
        launcherRef.element = new PictureLauncher(config, null, this, new PictureResultCallback());
        SupervisionResultsViewModel viewModel = (SupervisionResultsViewModel) this.viewModel;
        if (viewModel != null) {
            BaseBundle arguments = this.getArguments();
            // Without arguments, or without a taskId key, the id is 0 and the request is still
            // made with 0.
            int taskId = arguments != null ? arguments.getInt("taskId") : 0;
            androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
            BaseViewModel.launchWithDefaults(viewModel, new SupervisionRecordRequest(viewModel, taskId, null), new LiveDataForwarder(liveData, 18), null, false, false, 60);
            // The fragment is the lifecycle owner, so delivery stops once the fragment is
            // destroyed.
            liveData.observe(this, new ForwardingObserver(15, new DispatchedLambda(this, 13, launcherRef)));
        }

    }
}
