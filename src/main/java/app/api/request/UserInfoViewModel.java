package app.api.request;

import app.api.UserInfoApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new UserInfoApiHolder as this view model's API holder.
 */
public final class UserInfoViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new UserInfoApiHolder();
    }
}
