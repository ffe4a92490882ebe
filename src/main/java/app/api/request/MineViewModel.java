/*
 * Supplies a new MineApiHolder as this view model's API holder; fetchUserInfo starts an
 * AuthorizedQueryRequest with the given authorization and returns a fresh MutableLiveData for its
 * result.
 */
package app.api.request;

import androidx.lifecycle.MutableLiveData;

import app.api.MineApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

public final class MineViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new MineApiHolder();
    }

    public final MutableLiveData fetchUserInfo(String authorization, boolean showLoading, boolean notifyOnComplete) {
        MutableLiveData liveData = new MutableLiveData();
        // With caseId 12 the result must be a UserBean or null.
        BaseViewModel.launchWithDefaults(this, new AuthorizedQueryRequest(this, authorization, null), new LiveDataForwarder(liveData, 12), null, showLoading, notifyOnComplete, 20);
        return liveData;
    }
}
