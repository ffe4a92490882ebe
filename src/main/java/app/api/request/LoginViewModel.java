package app.api.request;

import androidx.lifecycle.MutableLiveData;

import app.api.AuthApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ApiHolder;

import kotlin.jvm.functions.Function1;

public final class LoginViewModel extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ApiHolder createApiHolder() {
        return new AuthApiHolder();
    }

    /**
     * Each call returns its own new MutableLiveData. With caseId 5 the result goes through forwardString, so
     * it must be a String or null.
     */
    public final MutableLiveData sendCode(String loginName, Function1 error, boolean showLoading) {
        MutableLiveData liveData = new MutableLiveData();
        runRequest(new SendCodeRequest(this, loginName, null), new LiveDataForwarder(liveData, 5), error, showLoading, new EmptyRequest(null), false);
        return liveData;
    }
}
