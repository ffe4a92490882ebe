package app.api.request;

import androidx.lifecycle.MutableLiveData;

import app.api.TaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

import java.util.ArrayList;

public final class SupervisionTaskViewModel extends BaseViewModel {
    /**
     * Each call returns its own new MutableLiveData. With caseId 20 the forwarder casts the result to
     * SaveDetail, so a value of another type throws ClassCastException.
     */
    public static MutableLiveData saveTask(SupervisionTaskViewModel viewModel, String contents, ArrayList detailList, Integer groupId, String reMark, String supervisionDate, Integer taskId, String taskName) {
        MutableLiveData liveData = new MutableLiveData();
        BaseViewModel.launchWithDefaults(viewModel, new TaskSaveRequest(viewModel, contents, detailList, groupId, reMark, supervisionDate, taskId, taskName, null, null), new LiveDataForwarder(liveData, 20), null, false, false, 60);
        return liveData;
    }

    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new TaskApiHolder();
    }
}
