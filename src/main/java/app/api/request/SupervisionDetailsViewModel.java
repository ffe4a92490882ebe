package app.api.request;

import app.api.ProcessingTaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new ProcessingTaskApiHolder as this view model's API holder.
 */
public final class SupervisionDetailsViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new ProcessingTaskApiHolder();
    }
}
