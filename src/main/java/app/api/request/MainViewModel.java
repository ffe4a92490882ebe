package app.api.request;

import androidx.lifecycle.MutableLiveData;

import app.api.MainApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

public final class MainViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new MainApiHolder();
    }

    public final MutableLiveData fetchSelfUpgrade() {
        MutableLiveData liveData = new MutableLiveData();
        // With caseId 11 the result is cast to SelfUpgrade before it reaches the returned MutableLiveData.
        BaseViewModel.launchWithDefaults(this, new SelfUpgradeFetchRequest(this, null), new LiveDataForwarder(liveData, 11), null, false, false, 52);
        return liveData;
    }
}
