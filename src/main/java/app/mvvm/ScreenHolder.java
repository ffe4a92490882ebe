package app.mvvm;

import api.ApiClient;
import api.ApiService;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ScreenHolder {

    public final Lazy state = LazyKt.lazy(ApiClient::getService);

    /**
     * Fails with ClassCastException unless the held value is an ApiService.
     */
    public final ApiService getScreenState() {
        return (ApiService) state.getValue();
    }

    public final ApiService getApi() {
        return getScreenState();
    }
}
