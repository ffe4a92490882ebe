// Select-supervision-object screen: lists the objects of a task group and opens the page for one (75 / 80 / 100); on 75 it also submits the group.
package com.quaralin.supervision.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaralin.supervision.base.BaseActivity;

import app.api.request.SelectSupervisionObjectViewModel;
import app.api.request.GroupFetchRequest;
import app.api.request.LiveDataForwarder;
import app.binding.RecyclerPageBinding;
import app.handlers.FinishClickListener;
import app.handlers.SelectObjectResultHandler;
import app.handlers.SupervisionIntentExtras;
import app.handlers.SupervisionNavigator;
import app.mvvm.BaseViewModel;
import app.mvvm.ForwardingObserver;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.supervision.ui.SupervisionObjectAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Extras in: groupId, state (the page type), groupName, groupMember (and taskName, if sent).
 * Returns RESULT_OK after a submit.
 */
public final class SelectSupervisionObjectActivity extends BaseActivity<SelectSupervisionObjectViewModel, RecyclerPageBinding> {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public final SupervisionObjectAdapter adapter = new SupervisionObjectAdapter(new SupervisionNavigator(this));
    public final Lazy groupIdLazy = LazyKt.lazy(new SupervisionIntentExtras(this, 0));
    public final Lazy groupNameLazy = LazyKt.lazy(new SupervisionIntentExtras(this, 1));
    public final Lazy pageTypeLazy = LazyKt.lazy(new SupervisionIntentExtras(this, 2));
    /** taskName, sent with the submit */
    public final Lazy taskNameLazy = LazyKt.lazy(new SupervisionIntentExtras(this, 3));
    /** Opens team supervision (page type 75); a RESULT_OK from it reloads the list. */
    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    loadObjects();
                }
            });

    @Override
    public RecyclerPageBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes.activity_select_supervision_object, null, false);
        return new RecyclerPageBinding((ConstraintLayout) view, (Button) view.findViewById(IdRes.btn_back),
                (Button) view.findViewById(IdRes.btn_submit), (ImageView) view.findViewById(IdRes.iv_back),
                (RecyclerView) view.findViewById(IdRes.recyclerView), (Toolbar) view.findViewById(IdRes.toolbar),
                (TextView) view.findViewById(IdRes.tv_tip));
    }

    @Override
    public Class<SelectSupervisionObjectViewModel> getViewModelClass() {
        return SelectSupervisionObjectViewModel.class;
    }

    public int getPageType() {
        return (Integer) pageTypeLazy.getValue();
    }

    @Override
    public void initView() {
        RecyclerPageBinding binding = getBinding();
        setTopPadding(binding.toolbar);
        // Page type 75 shows whether each object's record is filled; 80 and 100 show its reFlag.
        adapter.supervisionMode = getPageType() != 75;
        binding.recyclerView.setAdapter(adapter);
        // The submit button shows only on page type 75, once objects are listed.
        binding.btnSubmit.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(new FinishClickListener(this, 0));
        binding.btnBack.setOnClickListener(new FinishClickListener(this, 1));
    }

    @Override
    public void initListener() {
        loadObjects();
    }

    /** Loads the group's objects; SelectObjectResultHandler mode 1 fills the list. */
    public void loadObjects() {
        SelectSupervisionObjectViewModel vm = viewModel;
        if (vm != null) {
            MutableLiveData liveData = new MutableLiveData();
            int groupId = (Integer) groupIdLazy.getValue();
            BaseViewModel.launchWithDefaults(vm, new GroupFetchRequest(vm, groupId, getPageType() != 75, null),
                    new LiveDataForwarder(liveData, 16), null, false, false, 60);
            liveData.observe(this, new ForwardingObserver(0, new SelectObjectResultHandler(this, 1)));
        }
    }
}
