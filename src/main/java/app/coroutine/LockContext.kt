package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Passes calls on to [delegate] once [mutex] lets them through. */
class LockContext(val delegate: LockSource) : LockSource {

    val mutex = MutexState()

    @Suppress("UNCHECKED_CAST")
    override suspend fun lock(block: (Any?) -> Any?): Any? {
        // A free mutex is taken without suspending.
        if (!mutex.tryLock()) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(mutex.lock) {
                    // Added under mutex.lock, the same lock the cancellation handler removes
                    // under.
                    mutex.waiters.add(continuation)
                }
                // On cancellation the continuation is removed from waiters so it is not left
                // behind.
                continuation.invokeOnCancellation(DispatchedLambda(mutex, 1, continuation) as (Throwable?) -> Unit)
            }
        }
        return delegate.lock(block)
    }

    fun unlock() {
        synchronized(mutex.lock) {
            mutex.locked = false
        }
    }

    override val key: CoroutineContext.Key<*>
        get() = LockSource.Key
}
