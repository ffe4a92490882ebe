package app.api.request;

import androidx.lifecycle.d0_2;

import app.api.AuthApiHolder;
import app.mvvm.BaseViewModel;
import app.mvvm.ScreenHolder;

import kotlin.jvm.functions.Function1;

public final class KeywordSearchRequest extends BaseViewModel {
    @Override // app.mvvm.BaseViewModel
    public final ScreenHolder createScreen() {
        return new AuthApiHolder();
    }

    /**
     * Each call returns its own new d0_2. With caseId 5 the result goes through forwardString, so
     * it must be a String or null.
     */
    public final d0_2 searchByKeyword(String keyword, Function1 error, boolean flag) {
        d0_2 liveData = new d0_2();
        runRequest(new LoginNameLookupRequest(this, keyword, null), new LiveDataForwarder(liveData, 5), error, flag, new EmptyRequest(null), false);
        return liveData;
    }
}
