package app.api.request;

import app.api.HistoryApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

/**
 * createApiHolder supplies a new HistoryApiHolder as this view model's API holder.
 */
public final class RectificationHistoryViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new HistoryApiHolder();
    }
}
