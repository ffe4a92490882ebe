package app.coroutine

import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope

/** Suspend block that returns the [Choreographer] of the thread it runs on. */
val choreographerLambda: suspend CoroutineScope.() -> Choreographer = { Choreographer.getInstance() }
