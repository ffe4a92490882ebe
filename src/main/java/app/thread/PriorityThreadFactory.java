/*
 * Builds threads by wrapping each runnable in a j_2 together with this factory, asking the
 * delegate factory for the thread, then naming it.
 */
package app.thread;

import androidx.appcompat.widget.j_2;
import callbacks.DefaultUncaughtStrategy;
import executor.BaseThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String name;
    public final UncaughtThrowableStrategy uncaughtStrategy;

    public final boolean daemon;

    public PriorityThreadFactory(BaseThreadFactory delegate, String name, boolean daemon) {
        DefaultUncaughtStrategy strategy = UncaughtThrowableStrategy.DEFAULT;
        this.delegate = delegate;
        this.name = name;
        this.uncaughtStrategy = strategy;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        j_2 wrapped = new j_2(this, 7, runnable);
        Thread result = delegate.newThread(wrapped);
        // Names use a counter starting at 0, so a factory named source yields
        // glide-source-thread-0, then glide-source-thread-1; AtomicInteger keeps the numbers
        // distinct across concurrent calls.
        result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return result;
    }
}
