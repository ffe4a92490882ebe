package app.api.request;

import app.api.HistoryApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

/**
 * createScreen supplies a new HistoryApiHolder as this view model's screen holder.
 */
public final class RectificationHistoryViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new HistoryApiHolder();
    }
}
