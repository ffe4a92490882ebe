package app.api.request;

import androidx.lifecycle.d0_2;

import app.api.GroupService;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

public final class SelfUpgradeRequest extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new GroupService();
    }

    public final d0_2 fetchSelfUpgrade() {
        d0_2 liveData = new d0_2();
        // With caseId 11 the result is cast to SelfUpgrade before it reaches the returned d0_2.
        BaseViewModel.launch(this, new FetchAllRequest(this, null), new LiveDataForwarder(liveData, 11), null, false, false, 52);
        return liveData;
    }
}
