package app.api.request;

import app.api.ImageUploadApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new ImageUploadApiHolder as this view model's screen holder.
 */
public final class ConfirmViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new ImageUploadApiHolder();
    }
}
