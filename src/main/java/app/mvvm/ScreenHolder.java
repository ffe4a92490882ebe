package app.mvvm;

import androidx.compose.ui.platform.v0_2;

import api.ApiService;

import core.LazyValue;

public abstract class ScreenHolder {

    public final LazyValue state = new LazyValue(v0_2.N);

    /**
     * Fails with ClassCastException unless the held value is an ApiService.
     */
    public final ApiService getScreenState() {
        return (ApiService) state.getValue();
    }
}
