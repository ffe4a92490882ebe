package app.mvvm;

import androidx.compose.ui.platform.v0_2;

import core.LazyValue;

/**
 * Every held value is used as a SingleLiveEvent. loadingState and dialogEvents are cast by callers
 * rather than here.
 */
public final class EventHolder {

    public final LazyValue loadingState = new LazyValue(v0_2.Q);

    public final LazyValue completeEvents = new LazyValue(v0_2.O);

    public final LazyValue errorEvents = new LazyValue(v0_2.P);

    public final LazyValue dialogEvents = new LazyValue(v0_2.R);


    public final SingleLiveEvent getErrorEvents() {
        return (SingleLiveEvent) errorEvents.getValue();
    }

    public final SingleLiveEvent getCompleteEvents() {
        return (SingleLiveEvent) completeEvents.getValue();
    }
}
