/*
 * Builds a two-page detail screen for one supervision task. createBinding inflates the layout and
 * checks every child view the screen depends on. initView then reads the task id, supervisee name,
 * rectification flag and group name from the launching intent. The task id and name go into the
 * results fragment's arguments, and the task id and flag into the rectification history fragment's
 * arguments. Both fragments are added to a pager adapter, results first. The two tab rows, a
 * page-change callback and the two back controls are then wired to the shared binding and to this
 * activity.
 */
package com.quaralin.supervision.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.handlers.DetailPageChangeCallback;

import androidx.viewbinding.ViewBindings;
import com.quaralin.supervision.base.BaseActivity;

import app.supervision.ui.SupervisionPagerAdapter;
import app.binding.SupervisionDetailsBinding;
import app.handlers.DetailTabClickListener;
import app.handlers.RectificationHistoryFragment;
import app.handlers.SupervisionDetailCancelListener;
import app.handlers.SupervisionResultsFragment;
import app.resources.IdRes;
import app.resources.LayoutRes;
import base.Binding;
import app.api.request.SupervisionDetailsViewModel;

public final class SupervisionDetailsActivity extends BaseActivity<SupervisionDetailsViewModel, SupervisionDetailsBinding> {
    public static final int DEFAULT_TAB = 0;
    /**
     * Created once per activity instance together with rectificationFragment, so each screen owns
     * its own pair. initView gives each one its arguments before the pager shows it.
     */
    public final SupervisionResultsFragment detailFragment =
            new SupervisionResultsFragment();
    public final RectificationHistoryFragment rectificationFragment =
            new RectificationHistoryFragment();

    @Override
    public final SupervisionDetailsBinding createBinding() {
        // Inflated without a parent and not attached. The binding built below uses this view as
        // its top view, so the layout root must be a ConstraintLayout or the cast in the return
        // throws ClassCastException.
        View root = getLayoutInflater().inflate(LayoutRes.activity_supervision_details, null, false);
        // Every required child view must exist; the first missing one is reported by its resource name.
        int id = IdRes.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = IdRes.constraintLayout;
            // This is an existence-only check: the constraint layout must be present but is not
            // kept in the binding. The same holds for imageView, line and ll_supervision_member.
            if (ViewBindings.findChildViewById(root, id) != null) {
                id = IdRes.imageView;
                if (ViewBindings.findChildViewById(root, id) != null) {
                    id = IdRes.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (ivBack != null) {
                        id = IdRes.iv_rectification_history;
                        ImageView ivRectificationHistory = (ImageView) ViewBindings.findChildViewById(root, id);
                        if (ivRectificationHistory != null) {
                            id = IdRes.iv_supervision_result;
                            ImageView ivSupervisionResult = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (ivSupervisionResult != null) {
                                id = IdRes.line;
                                if (ViewBindings.findChildViewById(root, id) != null) {
                                    id = IdRes.ll_rectification_history;
                                    LinearLayout llRectificationHistory = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (llRectificationHistory != null) {
                                        id = IdRes.ll_supervision_member;
                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                            id = IdRes.ll_supervision_result;
                                            LinearLayout llSupervisionResult = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                            if (llSupervisionResult != null) {
                                                id = IdRes.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                                                if (toolbar != null) {
                                                    id = IdRes.tv_rectification_history;
                                                    TextView tvRectificationHistory = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvRectificationHistory != null) {
                                                        id = IdRes.tv_supervision_member;
                                                        TextView tvSupervisionMember = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvSupervisionMember != null) {
                                                            id = IdRes.tv_supervision_result;
                                                            TextView tvSupervisionResult = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (tvSupervisionResult != null) {
                                                                id = IdRes.tv_title;
                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvTitle != null) {
                                                                    id = IdRes.viewPager;
                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, id);
                                                                    if (viewPager != null) {
                                                                        id = IdRes.view_rectification_history_checked;
                                                                        View viewRectificationHistoryChecked = ViewBindings.findChildViewById(root, id);
                                                                        if (viewRectificationHistoryChecked != null) {
                                                                            id = IdRes.view_supervision_result_checked;
                                                                            View viewSupervisionResultChecked = ViewBindings.findChildViewById(root, id);
                                                                            if (viewSupervisionResultChecked != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // Fourteen of the found views plus the root go into
                                                                                // the binding, and the four existence-only views are
                                                                                // dropped.
                                                                                return new SupervisionDetailsBinding((ConstraintLayout) root, btnBack,
                                                                                        ivBack, ivRectificationHistory, ivSupervisionResult,
                                                                                        llRectificationHistory, llSupervisionResult,
                                                                                        toolbar, tvRectificationHistory, tvSupervisionMember,
                                                                                        tvSupervisionResult, tvTitle, viewPager,
                                                                                        viewRectificationHistoryChecked,
                                                                                        viewSupervisionResultChecked);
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
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view that is missing. For example, if iv_back were absent, id would still
        // equal IdRes.iv_back here.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Class<SupervisionDetailsViewModel> getViewModelClass() {
        return SupervisionDetailsViewModel.class;
    }

    @Override
    public final void initView() {
        // A missing "supName" extra yields null. A missing "taskId" falls back to 0, so both pages
        // are still built, for task 0.
        String supName = getIntent().getStringExtra("supName");
        int taskId = getIntent().getIntExtra("taskId", 0);

        // The adapter gets this activity's fragment manager and lifecycle, and the two fragments
        // are put straight into its public fragments list.
        SupervisionPagerAdapter adapter = new SupervisionPagerAdapter(getSupportFragmentManager(), getLifecycle());

        Bundle resultsArgs = new Bundle();
        resultsArgs.putInt("taskId", taskId);
        resultsArgs.putString("supName", supName);
        // Arguments must be set before the fragment is attached. Fragment throws
        // IllegalStateException when arguments are replaced after its state has been saved, so
        // this must stay ahead of handing the adapter to the pager.
        detailFragment.setArguments(resultsArgs);
        // The results fragment is added first and the history fragment second. The tab listeners
        // below are built with 0 and 1 in the same order.
        adapter.fragments.add(detailFragment);

        Bundle historyArgs = new Bundle();
        historyArgs.putInt("taskId", taskId);
        // The history page gets the task id and "reFlag" but not supName, so the two pages receive
        // different argument sets.
        historyArgs.putString("reFlag", getIntent().getStringExtra("reFlag"));
        rectificationFragment.setArguments(historyArgs);
        adapter.fragments.add(rectificationFragment);

        // The list was changed directly rather than through an adapter method, so the adapter is
        // notified explicitly.
        adapter.notifyDataSetChanged();

        SupervisionDetailsBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        String groupName = getIntent().getStringExtra("groupName");
        binding.tvTitle.setText(groupName);

        // This is plain string concatenation. When the intent has no "supName", the label ends
        // with the literal text "null".
        binding.tvSupervisionMember.setText("督查对象："+supName);

        // The adapter is set only after both fragments are in its list and it has been notified.
        binding.viewPager.setAdapter(adapter);

        // Both tab rows and the page-change callback receive the same binding and activity, so
        // clicks and swipes act on one shared set of views. The last argument tells the results
        // row (0) from the history row (1).
        binding.llSupervisionResult.setOnClickListener(new DetailTabClickListener(binding, this, 0));
        binding.llRectificationHistory.setOnClickListener(new DetailTabClickListener(binding, this, 1));

        binding.viewPager.registerOnPageChangeCallback(new DetailPageChangeCallback(binding, this));

        // The toolbar icon and the back button use the same listener class, told apart by the
        // second argument.
        binding.ivBack.setOnClickListener(new SupervisionDetailCancelListener(this, 0));
        binding.btnBack.setOnClickListener(new SupervisionDetailCancelListener(this, 1));
    }

    /**
     * All listeners are attached in initView, so this hook is left empty.
     */
    @Override
    public final void initListener() {
    }
}
