package app.api.request;

import app.api.ProcessingTaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new ProcessingTaskApiHolder as this view model's screen holder.
 */
public final class SupervisionDetailsViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new ProcessingTaskApiHolder();
    }
}
