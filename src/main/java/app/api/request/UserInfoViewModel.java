package app.api.request;

import app.api.UserService;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new UserService as this view model's screen holder.
 */
public final class UserInfoViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new UserService();
    }
}
