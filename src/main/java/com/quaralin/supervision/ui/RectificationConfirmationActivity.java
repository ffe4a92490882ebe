// Rectification confirmation screen (page type 80): shows the task's title and rectification history.
package com.quaralin.supervision.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralin.supervision.base.BaseActivity;

import app.api.request.TaskHistoryRequest;
import app.api.request.RectificationHistoryViewModel;
import app.api.request.LiveDataForwarder;
import app.binding.RectificationConfirmationBinding;
import app.handlers.ClickRouter;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.supervision.callbacks.ActionDispatcher;
import app.supervision.ui.HistoryAdapter;

/**
 * Extras in: taskId, supName, groupName, groupMember. The history arrives through
 * ActionDispatcher kind 17.
 */
public final class RectificationConfirmationActivity extends BaseActivity<RectificationHistoryViewModel, RectificationConfirmationBinding> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The adapter is created with the activity and attached once in initView. Later data changes
     * go through this same instance, not a new adapter.
     */
    public final HistoryAdapter listAdapter = new HistoryAdapter();

    @Override
    public RectificationConfirmationBinding createBinding() {
        // The layout is inflated with no parent. Each child is then found by id and passed in the
        // constructor's order.
        View view = getLayoutInflater().inflate(LayoutRes.activity_rectification_confirmation, null, false);
        return new RectificationConfirmationBinding((ConstraintLayout) view, (Button) view.findViewById(IdRes.btn_back),
                (ImageView) view.findViewById(IdRes.iv_back), (RecyclerView) view.findViewById(IdRes.recyclerView),
                (Toolbar) view.findViewById(IdRes.toolbar), (TextView) view.findViewById(IdRes.tv_tip),
                (TextView) view.findViewById(IdRes.tv_title));
    }

    @Override
    public Class<RectificationHistoryViewModel> getViewModelClass() {
        return RectificationHistoryViewModel.class;
    }

    @Override
    public void initView() {
        // The binding is read once into a local and reused for all the wiring below.
        RectificationConfirmationBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        binding.recyclerView.setAdapter(listAdapter);
        // The back icon and the back button both use ClickRouter kind 2, so they do the same
        // thing.
        binding.ivBack.setOnClickListener(new ClickRouter(2, this));
        binding.btnBack.setOnClickListener(new ClickRouter(2, this));
    }

    @Override
    public void initListener() {
        // With no view model no request is made, and the list stays empty.
        RectificationHistoryViewModel request = viewModel;
        if (request != null) {
            MutableLiveData liveData = new MutableLiveData();
            // A missing taskId extra falls back to 0, and the request is still sent with that id.
            int taskId = getIntent().getIntExtra("taskId", 0);
            // The history request runs with the default mask 60, and its payload is forwarded into
            // liveData by LiveDataForwarder kind 15.
            BaseViewModel.launchWithDefaults(request, new TaskHistoryRequest(request, taskId, null),
                    new LiveDataForwarder(liveData, 15), null, false, false, 60);
            // The observer is added after the launch. LiveData still hands over the latest value
            // once the activity is active, so an early answer is not lost.
            liveData.observe(this, new ForwardingObserver(9, new ActionDispatcher(17, this)));
        }
    }
}
