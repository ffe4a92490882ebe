package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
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
        val next = synchronized(mutex.lock) {
            // The lock passes straight to the first waiter; it is freed only when none waits.
            val waiter = mutex.waiters.firstOrNull()
            if (waiter == null) mutex.locked = false else mutex.waiters.remove(waiter)
            waiter
        }
        // Resumed outside the lock, as the waiter goes on at once.
        (next as CancellableContinuation<Unit>?)?.resume(Unit)
    }

    override val key: CoroutineContext.Key<*>
        get() = LockSource.Key
}
