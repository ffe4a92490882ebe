package app.api.request;

import app.api.GroupApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new GroupApiHolder as this view model's screen holder.
 */
public final class SelectSupervisionObjectViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new GroupApiHolder();
    }
}
