package app.api.request;

import app.api.ImageTaskApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new ImageTaskApiHolder as this view model's screen holder.
 */
public final class HomeViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new ImageTaskApiHolder();
    }
}
