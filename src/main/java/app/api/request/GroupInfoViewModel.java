package app.api.request;

import app.api.GroupInfoApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new GroupInfoApiHolder as this view model's API holder.
 */
public final class GroupInfoViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new GroupInfoApiHolder();
    }
}
