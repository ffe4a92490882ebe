package app.api.request;

import app.api.AccountApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new AccountApiHolder as this view model's screen holder.
 */
public final class ChangePasswordViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new AccountApiHolder();
    }
}
