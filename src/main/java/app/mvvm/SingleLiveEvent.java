/*
 * A MutableLiveData that delivers each set value once, to at most one observer, by pairing a
 * pending flag with SingleEventObserver wrappers.
 */
package app.mvvm;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.LiveData
    public final void observe(LifecycleOwner owner, Observer observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The warning only logs; the observer is still registered, wrapped in a new
        // SingleEventObserver.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override // androidx.lifecycle.MutableLiveData
    public final void setValue(Object obj) {
        // Set before super.setValue, which notifies active observers at once; a value set with no
        // active observer stays pending for the first one to become active.
        this.pending.set(true);
        super.setValue(obj);
    }
}
