package app.api.request;

import app.api.CategoryApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new CategoryApiHolder as this view model's screen holder.
 */
public final class SupervisionResultsViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new CategoryApiHolder();
    }
}
