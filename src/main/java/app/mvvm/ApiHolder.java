/*
 * Holds one API service per instance, fetched from ApiClient on first use and then reused; getApi
 * returns that same object.
 */
package app.mvvm;

import api.ApiClient;
import api.ApiService;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ApiHolder {

    public final Lazy service = LazyKt.lazy(ApiClient::getService);

    public final ApiService getService() {
        return (ApiService) service.getValue();
    }

    public final ApiService getApi() {
        return getService();
    }
}
