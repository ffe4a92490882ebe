package app.api.request;

import app.api.TaskService;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new TaskService as this view model's screen holder.
 */
public final class GroupInfoRequest extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new TaskService();
    }
}
