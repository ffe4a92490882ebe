package app.coroutine

import functions.SuspendBlock
import scope.ScopeRef
import timing.DelayHelper

/** Waits 16 ms, roughly one frame, then passes the current nano time to [callback] and returns its result. */
public class NanoTimeDelayLambda(private val callback: (Long) -> Any?) : SuspendBlock {
  public override suspend operator fun invoke(scope: ScopeRef): Any? {
    DelayHelper.delay(16L)
    // Read after the delay, so the callback gets the time of resumption, not of the call.
    val nanoTime: Long = System.nanoTime()
    return callback(nanoTime)
  }
}
