package app.api.request;

import app.api.ImageTaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new ImageTaskApiHolder as this view model's API holder.
 */
public final class HomeViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new ImageTaskApiHolder();
    }
}
