package app.api.request;

import app.api.GroupInfoApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new GroupInfoApiHolder as this view model's screen holder.
 */
public final class GroupInfoRequest extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new GroupInfoApiHolder();
    }
}
