package app.api.request;

import app.api.SupervisionResultsApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new SupervisionResultsApiHolder as this view model's API holder.
 */
public final class SupervisionResultsViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new SupervisionResultsApiHolder();
    }
}
