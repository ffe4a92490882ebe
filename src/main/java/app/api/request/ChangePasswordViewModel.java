package app.api.request;

import app.api.AccountApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new AccountApiHolder as this view model's API holder.
 */
public final class ChangePasswordViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new AccountApiHolder();
    }
}
