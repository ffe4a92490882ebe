package app.api.request;

import app.api.GroupApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new GroupApiHolder as this view model's API holder.
 */
public final class SelectSupervisionObjectViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new GroupApiHolder();
    }
}
