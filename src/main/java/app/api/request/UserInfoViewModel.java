package app.api.request;

import app.api.UserInfoApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new UserInfoApiHolder as this view model's screen holder.
 */
public final class UserInfoViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new UserInfoApiHolder();
    }
}
