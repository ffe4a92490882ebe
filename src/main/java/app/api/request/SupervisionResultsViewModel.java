package app.api.request;

import app.api.SupervisionResultsApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new SupervisionResultsApiHolder as this view model's screen holder.
 */
public final class SupervisionResultsViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new SupervisionResultsApiHolder();
    }
}
