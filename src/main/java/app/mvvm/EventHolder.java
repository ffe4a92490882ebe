/*
 * Bundles four single-delivery event streams for loading, completion, errors and dialogs. Each is
 * created on first access and then shared; loading and dialog events are read through their Lazy
 * fields, as they have no getters.
 */
package app.mvvm;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventHolder {

    public final Lazy loadingState = LazyKt.lazy(SingleLiveEvent::new);

    public final Lazy completeEvents = LazyKt.lazy(SingleLiveEvent::new);

    public final Lazy errorEvents = LazyKt.lazy(SingleLiveEvent::new);

    public final Lazy dialogEvents = LazyKt.lazy(SingleLiveEvent::new);


    public final SingleLiveEvent getErrorEvents() {
        return (SingleLiveEvent) errorEvents.getValue();
    }

    public final SingleLiveEvent getCompleteEvents() {
        return (SingleLiveEvent) completeEvents.getValue();
    }
}
