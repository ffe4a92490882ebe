package app.api.request;

import androidx.lifecycle.MutableLiveData;

import app.api.TaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

import java.util.ArrayList;

public final class SupervisionListRequest extends BaseViewModel {
    /**
     * Each call returns its own new MutableLiveData. With caseId 20 the forwarder casts the result to
     * SaveDetail, so a value of another type throws ClassCastException.
     */
    public static MutableLiveData requestList(SupervisionListRequest supervisionListRequest, String category, ArrayList caseTypes, Integer currentPage, String sort, String order, Integer maxRelatedCaseCount, String text) {
        MutableLiveData liveData = new MutableLiveData();
        BaseViewModel.launch$default(supervisionListRequest, new TaskSaveRequest(supervisionListRequest, category, caseTypes, currentPage, sort, order, maxRelatedCaseCount, text, null, null), new LiveDataForwarder(liveData, 20), null, false, false, 60);
        return liveData;
    }

    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new TaskApiHolder();
    }
}
