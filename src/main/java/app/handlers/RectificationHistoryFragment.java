/*
 * Shows rectification history entries in a RecyclerView backed by a HistoryAdapter that is created
 * with the fragment. onReady attaches the adapter and then branches on the "reFlag" argument. For
 * "2" it launches a TaskHistoryRequest for the "taskId" argument through the view model and hands
 * the LiveData result to an ActionDispatcher with mode 18. For any other value it only shows or
 * hides the tip text, depending on whether the adapter already holds items. The lifecycle
 * overrides call the base class and log the current view model reference.
 */
package app.handlers;

import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.RectificationHistoryViewModel;
import app.api.request.LiveDataForwarder;
import app.api.request.TaskHistoryRequest;
import app.binding.RecyclerListBinding;
import app.mvvm.BaseFragment;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.supervision.callbacks.ActionDispatcher;
import app.supervision.ui.HistoryAdapter;
import kotlin.jvm.internal.Intrinsics;
import download.Logger;
import base.Binding;

public final class RectificationHistoryFragment extends BaseFragment<RectificationHistoryViewModel, RecyclerListBinding> {
    public static final int TYPE_DEFAULT;
    /**
     * The adapter belongs to the fragment rather than its view, so it outlives view re-creation
     * and is attached again in each onReady.
     */
    public final HistoryAdapter adapter;

    static {
        TYPE_DEFAULT = 0;
    }

    public RectificationHistoryFragment() {
        this.adapter = new HistoryAdapter();
    }

    @Override
    public final RecyclerListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(LayoutRes.fragment_rectification_history, container, false);
        int viewId = IdRes.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = IdRes.tv_tip;
            TextView tipText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tipText != null) {
                return new RecyclerListBinding((ConstraintLayout) view, recyclerView, tipText);
            }
        }
        // Reached when either lookup returns null, and the message names whichever id failed
        // first.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    @Override
    public final void onReady() {
        RecyclerListBinding binding = (RecyclerListBinding) this.getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = ((RecyclerListBinding) this.getBinding()).recyclerView;
        HistoryAdapter historyAdapter = this.adapter;
        recyclerView.setAdapter(historyAdapter);
        // Notifying right after attaching makes any items the adapter already holds appear in the
        // new RecyclerView.
        historyAdapter.notifyDataSetChanged();
        BaseBundle arguments = this.getArguments();
        // areEqual handles null, so missing arguments or a missing reFlag give false and lead to
        // the tip-visibility branch.
        boolean fetchHistory = Intrinsics.areEqual(arguments != null ? arguments.getString("reFlag") : null, "2");
        // With reFlag "2" the tip text is not touched here. Only the other branches set its
        // visibility.
        if (fetchHistory) {
            Logger.log("mViewModel\uff1a" + this.viewModel);
            RectificationHistoryViewModel request = (RectificationHistoryViewModel) this.viewModel;
            if (request != null) {
                BaseBundle taskArguments = this.getArguments();
                // Defaults to 0 when the fragment has no arguments, and getInt also returns 0 when
                // the key is absent.
                int taskId = taskArguments != null ? taskArguments.getInt("taskId") : 0;
                // A new LiveData is created for each call: the forwarder with mode 15 writes the
                // request result into it, and the observer below reads it.
                MutableLiveData liveData = new MutableLiveData();
                TaskHistoryRequest historyRequest = new TaskHistoryRequest(request, taskId, null);
                // Passes null as the fourth argument, where TaskListFragment.loadTasks passes an
                // ActionDispatcher.
                BaseViewModel.launchWithDefaults(request, historyRequest, new LiveDataForwarder(liveData, 15), null, false, false, 60);
                ActionDispatcher resultDispatcher = new ActionDispatcher(18, this);
                // The observer is bound to this fragment's lifecycle and forwards results to the
                // dispatcher with mode 18.
                liveData.observe(this, new ForwardingObserver(9, resultDispatcher));
            }
        } else if (historyAdapter.getItemCount() > 0) {
            ((RecyclerListBinding) this.getBinding()).titleText.setVisibility(View.GONE);
        } else {
            ((RecyclerListBinding) this.getBinding()).titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Class getViewModelClass() {
        return RectificationHistoryViewModel.class;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logged after super.onCreate, so it shows the viewModel reference as it stands once the
        // base onCreate has run.
        String message = "onCreate\uff1a" + this.viewModel;
        Logger.log(message);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Logged before super.onCreateView, so it shows the viewModel reference as it stands
        // before the base class builds the view.
        String message = "onCreateView\uff1a" + this.viewModel;
        Logger.log(message);
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Logged after the base onViewCreated, so the three logs show the viewModel reference at
        // each of these lifecycle steps.
        String message = "onViewCreated\uff1a" + this.viewModel;
        Logger.log(message);
    }
}
