/*
 * Base for view models that run API calls in viewModelScope and report progress through a lazily
 * created EventHolder. runRequest raises the loading event when asked and hands the work to
 * RunRequestBlock. launchWithDefaults fills in defaults picked by bits of a mask and then calls
 * runRequest.
 */
package app.mvvm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.supervision.callbacks.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.api.request.EmptyRequest;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.api.request.LiveDataForwarder;

public abstract class BaseViewModel extends ViewModel {


    /**
     * Runs during construction, before subclass fields are initialised, so createApiHolder must not
     * rely on them.
     */
    public final ApiHolder apiHolder = createApiHolder();

    /**
     * Created on the first getLiveEvents call and shared by every later caller.
     */
    public final Lazy liveEvents = LazyKt.lazy(EventHolder::new);

    public abstract ApiHolder createApiHolder();

    public final EventHolder getLiveEvents() {
        return (EventHolder) liveEvents.getValue();
    }

    public final void runRequest(
            Function2 apiBlock,
            LiveDataForwarder resultForwarder,
            Function1 error,
            boolean showLoading,
            Function2 complete,
            boolean notifyOnComplete
    ) {
        // Only error and complete are checked; apiBlock and resultForwarder are passed on as
        // given.
        Intrinsics.checkNotNullParameter(error, "error");

        Intrinsics.checkNotNullParameter(complete, "complete");

        // LiveData's setValue must run on the main thread, so with showLoading set this method
        // must be called there. The value is null because the loading observer never reads it.
        if (showLoading) {
            ((SingleLiveEvent) getLiveEvents().loadingState.getValue()).setValue(null);
        }

        // viewModelScope cancels the launched coroutine when this view model is cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunRequestBlock(
                notifyOnComplete,
                this,
                error,
                showLoading,
                complete,
                apiBlock,
                resultForwarder,
                null
        ));
    }

    public static void launchWithDefaults(BaseViewModel baseViewModel, Function2 apiBlock, LiveDataForwarder resultForwarder, Function1 error, boolean showLoading, boolean notifyOnComplete, int mask) {
        Function1 errorCallback;
        boolean loading;
        boolean notify;
        // Bit 4 replaces the error callback, bit 8 turns loading on and bit 32 turns notify on; no
        // other bit changes anything here. Mask 60 (4+8+16+32), as LogoutConfirmListener passes,
        // overrides the given error, showLoading and notifyOnComplete. With bit 4 clear and a null
        // error, runRequest's check throws.
        if ((mask & 4) != 0) {
            errorCallback = new ActionDispatcher(12, baseViewModel);
        } else {
            errorCallback = error;
        }
        if ((mask & 8) != 0) {
            loading = true;
        } else {
            loading = showLoading;
        }
        // No completion callback is passed in, so its default applies whatever bit 16 says.
        Function2 complete = new EmptyRequest(null);
        if ((mask & 32) != 0) {
            notify = true;
        } else {
            notify = notifyOnComplete;
        }
        baseViewModel.runRequest(
                apiBlock, resultForwarder, errorCallback, loading, complete, notify
        );
    }
}
