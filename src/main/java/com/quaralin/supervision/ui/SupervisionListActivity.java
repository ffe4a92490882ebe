/*
 * Shows one supervision task's items in an expandable list with a progress summary. The items
 * arrive as a serializable list extra. That single list object is handed to the adapter, its
 * change listener, the implement-mark check box listener, the save button listener and
 * updateProgress, so they all read and change the same items. updateProgress recounts the items'
 * marks and refreshes the progress text, the progress bar and the check box. Leaving through the
 * system back action reports RESULT_OK to the caller.
 */
package com.quaralin.supervision.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.base.BaseActivity;
import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;
import com.quaralin.supervision.widget.CustomExpandableListView;

import app.supervision.ui.SupervisionDetailAdapter;
import app.binding.ExpandableListPageBinding;
import app.coroutine.DetailChangeListener;
import app.handlers.SupervisionListConfirmListener;
import app.handlers.ActionClickListener;
import app.handlers.SupervisionListCancelListener;
import kotlin.Lazy;
import app.resources.IdRes;
import app.resources.LayoutRes;
import kotlin.LazyKt;
import base.Binding;
import app.api.request.SupervisionTaskViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public final class SupervisionListActivity extends BaseActivity<SupervisionTaskViewModel, ExpandableListPageBinding> {
    public static final int DEFAULT_TAB = 0;
    /**
     * Holds the "contents" intent extra. It is read the first time its value is requested, not
     * when the activity is constructed.
     */
    public final Lazy contentsLazy;

    public SupervisionListActivity() {
        // The lambda defers getIntent(). An activity receives its intent only after its
        // constructor has run, so a direct read here would not see the launch extras.
        contentsLazy = LazyKt.lazy(() -> getIntent().getStringExtra("contents"));
    }

    @Override
    public final ExpandableListPageBinding createBinding() {
        View root = getLayoutInflater().inflate(LayoutRes.activity_supervision_list, null, false);
        // Every required child view must exist; the first missing one is reported by its resource name.
        int id = IdRes.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = IdRes.btn_implement_mark;
            CheckBox btnImplementMark = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (btnImplementMark != null) {
                id = IdRes.btn_save;
                Button btnSave = (Button) ViewBindings.findChildViewById(root, id);
                if (btnSave != null) {
                    id = IdRes.constraintLayout;
                    // The constraint layout, imageView and line are only checked for existence and
                    // are not kept in the binding.
                    if (ViewBindings.findChildViewById(root, id) != null) {
                        id = IdRes.expandableListView;
                        CustomExpandableListView expandableListView = (CustomExpandableListView) ViewBindings.findChildViewById(root, id);
                        if (expandableListView != null) {
                            id = IdRes.imageView;
                            if (ViewBindings.findChildViewById(root, id) != null) {
                                id = IdRes.iv_back;
                                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (ivBack != null) {
                                    id = IdRes.line;
                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                        id = IdRes.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                                        if (progressBar != null) {
                                            id = IdRes.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                            if (toolbar != null) {
                                                id = IdRes.tv_progress;
                                                TextView tvProgress = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvProgress != null) {
                                                    id = IdRes.tvTaskModule;
                                                    TextView tvTaskModule = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvTaskModule != null) {
                                                        id = IdRes.tv_title;
                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvTitle != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // Ten of the found views plus the root are kept.
                                                            return new ExpandableListPageBinding((ConstraintLayout) root, btnBack,
                                                                    btnImplementMark, btnSave, expandableListView, ivBack,
                                                                    progressBar, toolbar, tvProgress, tvTaskModule, tvTitle);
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
        // The numeric ID is converted to its resource name so the exception message identifies the
        // missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<SupervisionTaskViewModel> getViewModelClass() {
        return SupervisionTaskViewModel.class;
    }

    @Override
    public final void initView() {
        ExpandableListPageBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        String taskName = getIntent().getStringExtra("taskName");
        binding.tvTitle.setText(taskName);
        String taskModule = getIntent().getStringExtra("taskModule");
        binding.tvTaskModule.setText(taskModule);

        // Without a "list" extra, the list view gets no adapter and the check box and save button
        // get no listeners. The progress views are never set, and only the back controls are
        // wired.
        Serializable listExtra = getIntent().getSerializableExtra("list");
        if (listExtra != null) {
            // This is a raw cast: a non-ArrayList extra throws ClassCastException here. The
            // element types are first checked when updateProgress iterates over them.
            ArrayList list = (ArrayList) listExtra;
            SupervisionDetailAdapter adapter = new SupervisionDetailAdapter(list, new DetailChangeListener(list, this));
            CustomExpandableListView listView = binding.expandableListView;
            // The group and child dividers and the group indicator are all cleared, so only the
            // adapter's own item views are drawn.
            listView.setDivider(null);
            listView.setGroupIndicator(null);
            listView.setChildDivider(null);
            listView.setAdapter(adapter);

            binding.btnImplementMark.setOnClickListener(new SupervisionListConfirmListener(binding, list, adapter, this));
            binding.btnSave.setOnClickListener(new ActionClickListener(list, 4, this));
            // Sets the initial counts once the adapter and listeners are in place, using the same
            // list they were given.
            updateProgress(list);
        }

        // The toolbar icon and the back button share one listener class, told apart by the second
        // argument.
        binding.ivBack.setOnClickListener(new SupervisionListCancelListener(this, 0));
        binding.btnBack.setOnClickListener(new SupervisionListCancelListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity. It must be in
        // place before finishing for the caller to receive RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    // Progress counts items marked as effective or implemented; the check box is set when every item is implemented.
    public final void updateProgress(ArrayList list) {
        // implementedCount counts only items whose implement mark is "1". doneCount counts an item
        // once if either mark is "1".
        int implementedCount = 0;
        int doneCount = 0;
        for (SupervisionDetailDTOSChild child : (ArrayList<SupervisionDetailDTOSChild>) list) {
            // "1".equals treats a null mark as unset. An item with both marks still adds one,
            // because of the ||. For example, (effect, implement) marks ("1","0"), ("0","1") and
            // (null,null) give doneCount 2 and implementedCount 1.
            if ("1".equals(child.getEffectMark()) || "1".equals(child.getImplementMark())) {
                doneCount++;
            }
            if ("1".equals(child.getImplementMark())) {
                implementedCount++;
            }
        }

        ExpandableListPageBinding binding = getBinding();
        // With the three items above, the box is cleared, the text reads "2/3" and the bar is at 2
        // of 3. An empty list gives 0 == 0, so the box is checked, the text reads "0/0" and the
        // bar's maximum is 0.
        binding.btnImplementMark.setChecked(implementedCount == list.size());
        binding.tvProgress.setText(doneCount + "/" + list.size());
        ProgressBar progressBar = binding.progressBar;
        progressBar.setMax(list.size());
        progressBar.setProgress(doneCount);
    }
}
