/*
 * Wraps an observer so it fires only while the event is pending. The atomic compare-and-set clears
 * the flag, so of several wrappers on one event only the first one notified receives each value.
 */
package app.mvvm;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent event, Observer observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (this.event.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
    }
}
