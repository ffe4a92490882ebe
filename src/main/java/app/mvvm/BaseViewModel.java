package app.mvvm;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import app.supervision.callbacks.ActionDispatcher;
import callbacks.EventHolderFactory;

import checks.DelayHelper;

import core.LazyValue;

import coroutines.BuildersKt;
import coroutines.Dispatchers;
import coroutines.ScopeRef;
import coroutines.SupervisorJob;

import dispatchers.MainDispatcher;

import functions.Function1;
import functions.Function2;

import java.util.HashMap;

import kotlin.coroutines.CoroutineContext;

import app.api.request.LiveDataForwarder;

public abstract class BaseViewModel extends ViewModel {


    /**
     * Runs during construction, before subclass fields are initialised, so createScreen must not
     * rely on them.
     */
    public final ScreenHolder screen = createScreen();

    public final LazyValue liveEvents = new LazyValue(new EventHolderFactory(13, this));

    public abstract ScreenHolder createScreen();

    public final EventHolder getLiveEvents() {
        return (EventHolder) liveEvents.getValue();
    }

    public final void runRequest(
            Function2 apiBlock,
            LiveDataForwarder state,
            Function1 error,
            boolean showLoading,
            Function2 complete,
            boolean notifyOnComplete
    ) {
        DelayHelper.checkNotNullParameter(error, "error");

        DelayHelper.checkNotNullParameter(complete, "complete");

        // Emitted before the coroutine starts so that loading appears at once. The value is null,
        // and the loading observer never reads it.
        if (showLoading) {
            ((SingleLiveEvent) getLiveEvents().loadingState.getValue()).setValue(null);
        }

        /*
         * Fetch or create coroutine scope tied to ViewModel lifecycle
         */
        HashMap tags = this.a;
        Object scopeTag;
        if (tags == null) {
            scopeTag = null;
        } else {
            // The tag map is shared, so it is read under its own lock.
            synchronized (tags) {
                scopeTag = this.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        ScopeRef scope = (ScopeRef) scopeTag;

        // With no stored scope, one is built from a SupervisorJob, so a failed request does not
        // cancel the others, and it runs on the immediate main dispatcher.
        if (scope == null) {
            SupervisorJob job = new SupervisorJob(null);

            kotlinx.coroutines.scheduling.d_2 defaultDispatcher =
                    Dispatchers.DEFAULT;

            CoroutineContext coroutineContext = CoroutineContext.Element.DefaultImpls.plus(job,
                    ((MainDispatcher) kotlinx.coroutines.internal.m_2.a).immediate);

            scope = (ScopeRef) c(new CloseableCoroutineScope(coroutineContext),
                    "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        }

        BuildersKt.launch(scope, null, 0, new RunRequestBlock(
                notifyOnComplete,
                this,
                error,
                showLoading,
                complete,
                apiBlock,
                state,
                null
        ), 3);
    }

    /**
     * Each mask bit replaces one argument with its default: 4 the error handler, 8 showLoading
     * true, 16 the completion callback, 32 notifyOnComplete true. Mask 60 = 4+8+16+32 uses all
     * four defaults.
     */
    public static void launch$default(BaseViewModel baseViewModel, Function2 apiBlock, LiveDataForwarder state, Function1 error, boolean showLoading, boolean notifyOnComplete, int mask) {
        Function1 errorCallback;
        boolean loading;
        Function2 complete;
        boolean notify;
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
        if ((mask & 16) != 0) {
            complete = new DefaultLifecycleCallback(null);
        } else {
            complete = null;
        }
        if ((mask & 32) != 0) {
            notify = true;
        } else {
            notify = notifyOnComplete;
        }
        baseViewModel.runRequest(
                apiBlock, state, errorCallback, loading, complete, notify
        );
    }
}
