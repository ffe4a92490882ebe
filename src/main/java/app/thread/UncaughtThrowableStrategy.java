/*
 * Callback for thrown errors; DEFAULT is one shared DefaultUncaughtStrategy instance.
 */
package app.thread;

import callbacks.DefaultUncaughtStrategy;

public interface UncaughtThrowableStrategy {
    DefaultUncaughtStrategy DEFAULT = new DefaultUncaughtStrategy(21);

    void handle(Throwable throwable);
}
