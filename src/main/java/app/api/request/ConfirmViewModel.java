package app.api.request;

import app.api.ImageUploadApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new ImageUploadApiHolder as this view model's API holder.
 */
public final class ConfirmViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new ImageUploadApiHolder();
    }
}
