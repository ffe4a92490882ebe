/*
 * Shows a paged, filterable list of task groups with pull-to-refresh and load-more. The shared
 * state is page, state (the task-state filter, starting at "-1") and the group-name text in the
 * edit box. reloadTasks goes back to page 1 and clears the adapter's records before loading again.
 * loadTasks launches a GroupPageRequest for 10 items through MainViewModel and sends the result to
 * an ActionDispatcher bound to this fragment. onReady wires the search icon, three state buttons
 * and the refresh layout to listener objects. An activity-result launcher reloads the list when a
 * started screen returns RESULT_OK.
 */
package app.handlers;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.request.GroupPageRequest;
import app.api.request.LiveDataForwarder;
import app.api.request.MainViewModel;
import app.binding.FragmentTaskListBinding;
import app.mvvm.BaseFragment;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.supervision.callbacks.ActionDispatcher;
import app.supervision.ui.RecordAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.contract.ActivityResultContracts;
import util.StatusBarUtils;
import base.Binding;

public final class TaskListFragment extends BaseFragment<MainViewModel, FragmentTaskListBinding> {
    public static final int DEFAULT_FLAG;
    public static final int DEFAULT_PAGE = 1;
    public static final int REQUEST_CODE = 0;
    /**
     * The adapter is given a GroupSelectedFunction bound to this fragment as its callback.
     */
    public final RecordAdapter adapter;
    /**
     * Starts at 1, and reloadTasks sets it back to 1. It is public, so code outside this class,
     * such as the listeners wired in onReady, can reach it.
     */
    public int page;
    /**
     * The task-state filter sent with every request. It starts as "-1" and is public, so the
     * filter listeners that are given this fragment can reach it.
     */
    public String state;
    public final ActivityResultLauncher launcher;

    static {
        DEFAULT_FLAG = 0;
    }

    public TaskListFragment() {
        this.adapter = new RecordAdapter(new GroupSelectedFunction(this));
        this.page = 1;
        this.state = "-1";
        // Registered during construction because the AndroidX Activity Result API requires
        // registration before the fragment is created. A RESULT_OK from the started activity
        // reloads the list from page 1, and any other result code is ignored.
        ActivityResultLauncher forResult = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> { if (result.getResultCode() == Activity.RESULT_OK) this.reloadTasks(); });
        Intrinsics.checkNotNullExpressionValue(forResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.launcher = forResult;
    }

    @Override
    public final FragmentTaskListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the fragment_main layout, whose root must be a ConstraintLayout for the cast in
        // the success path.
        View view = inflater.inflate(LayoutRes.fragment_main, container, false);
        // viewId always holds the last id looked up, so the exception below names the first
        // required view that is missing.
        int viewId = IdRes.btn_all;
        Button allButton = (Button) ViewBindings.findChildViewById(view, viewId);
        if (allButton != null) {
            viewId = IdRes.btn_finished;
            Button finishedButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (finishedButton != null) {
                viewId = IdRes.btn_in_progress;
                Button inProgressButton = (Button) ViewBindings.findChildViewById(view, viewId);
                if (inProgressButton != null) {
                    viewId = IdRes.constraintLayout;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, viewId) != null) {
                        viewId = IdRes.edt_team_name;
                        EditText teamNameEdit = (EditText) ViewBindings.findChildViewById(view, viewId);
                        if (teamNameEdit != null) {
                            viewId = IdRes.imageView;
                            if ((ImageView) ViewBindings.findChildViewById(view, viewId) != null) {
                                viewId = IdRes.iv_search;
                                ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (searchIcon != null) {
                                    viewId = IdRes.line1;
                                    // line1 is only checked for presence. It is not cast to any
                                    // type and is not kept in the binding.
                                    if (ViewBindings.findChildViewById(view, viewId) != null) {
                                        viewId = IdRes.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                                        if (recyclerView != null) {
                                            viewId = IdRes.refresh_layout;
                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (refreshLayout != null) {
                                                viewId = IdRes.searchLayout;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, viewId) != null) {
                                                    viewId = IdRes.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
                                                    if (toolbar != null) {
                                                        viewId = IdRes.tv_tip;
                                                        TextView tipText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                        if (tipText != null) {
                                                            // Ten views reach the binding, while the constraint
                                                            // layouts, imageView and line1 are only required to
                                                            // exist.
                                                            return new FragmentTaskListBinding((ConstraintLayout) view, allButton, finishedButton, inProgressButton, teamNameEdit, searchIcon, recyclerView, refreshLayout, toolbar, tipText);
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
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    @Override
    public final void onReady() {
        FragmentTaskListBinding binding = (FragmentTaskListBinding) this.getBinding();
        View toolbar = binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Top padding equal to the status bar height pushes the toolbar's content below the status
        // bar.
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this.getActivity()), 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before the first load, so results delivered later have a list to
        // fill.
        recyclerView.setAdapter(this.adapter);
        // The first load runs before any listener is wired. It uses the current state and whatever
        // text the edit box holds at this moment.
        this.reloadTasks();
        ClickRouter clickRouter = new ClickRouter(1, this);
        binding.ivSearch.setOnClickListener(clickRouter);
        // The filter listeners receive the binding as well as the fragment. Modes 0, 1 and 2 go to
        // the all, in-progress and finished buttons.
        TaskStateFilterClickListener allListener = new TaskStateFilterClickListener(this, binding, 0);
        binding.btnAll.setOnClickListener(allListener);
        TaskStateFilterClickListener inProgressListener = new TaskStateFilterClickListener(this, binding, 1);
        binding.btnInProgress.setOnClickListener(inProgressListener);
        TaskStateFilterClickListener finishedListener = new TaskStateFilterClickListener(this, binding, 2);
        binding.btnFinished.setOnClickListener(finishedListener);
        // PageRefreshListener also gets the binding, so it can reach the refresh layout and the
        // edit text.
        PageRefreshListener refreshListener = new PageRefreshListener(this, binding);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // One listener object serves both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
    }

    @Override
    public final void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The toast comes first, and then both indicators are stopped, so a failed request does
        // not leave a spinner running.
        this.showToast(error);
        ((FragmentTaskListBinding) this.getBinding()).refreshLayout.finishRefresh();
        SmartRefreshLayout refreshLayout = ((FragmentTaskListBinding) this.getBinding()).refreshLayout;
        // getClass acts only as a null check on refreshLayout here: it throws if the view is null
        // and has no other effect.
        refreshLayout.getClass();
        // Keeps the load-more spinner up until 300 ms after it opened.
        refreshLayout.finishLoadMore();
    }

    @Override
    public final Class getViewModelClass() {
        return MainViewModel.class;
    }

    public final void reloadTasks() {
        // Empties the records list and resets page to 1 before fetching, so the request always
        // starts again from the first page.
        this.adapter.records.clear();
        this.page = 1;
        FragmentTaskListBinding binding = (FragmentTaskListBinding) this.getBinding();
        // The group-name filter is read from the edit text when this runs, so a reload uses
        // whatever is typed at that moment, including an empty string.
        String groupName = binding.edtTeamName.getText().toString();
        this.loadTasks(1, this.state, groupName);
    }

    /**
     * Requests one page with the given page, state and groupName. Both strings must be non-null,
     * or the checks below throw before any request is made.
     */
    public final void loadTasks(int page, String state, String groupName) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        MainViewModel request = (MainViewModel) this.viewModel;
        // With a null viewModel nothing is requested, and any refresh indicator already running
        // stays up.
        if (request != null) {
            // This dispatcher with mode 23 is bound to the view model, not to the fragment. It is
            // passed as the fourth argument of launchWithDefaults.
            ActionDispatcher errorDispatcher = new ActionDispatcher(23, request);
            MutableLiveData liveData = new MutableLiveData();
            // The page size is fixed at 10. For example, loadTasks(3, "-1", "") asks for page 3 of
            // size 10 with no group-name filter.
            GroupPageRequest groupPageRequest = new GroupPageRequest(request, page, 10, state, groupName, "", null);
            // LiveDataForwarder with mode 10 writes the request's result into liveData.
            BaseViewModel.launchWithDefaults(request, groupPageRequest, new LiveDataForwarder(liveData, 10), errorDispatcher, false, false, 56);
            ActionDispatcher resultDispatcher = new ActionDispatcher(15, this);
            // Each call creates a new LiveData and a new observer, each bound to this fragment's
            // lifecycle. Results for earlier pages can therefore still arrive while the fragment
            // is active.
            liveData.observe(this, new ForwardingObserver(6, resultDispatcher));
        }
    }
}
