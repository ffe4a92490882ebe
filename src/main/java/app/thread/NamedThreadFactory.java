/*
 * Supplies executors with threads that all carry one fixed name and daemon flag.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread result = new Thread(r, threadName);
        // Set before the thread starts; daemon threads do not keep the JVM running.
        result.setDaemon(daemon);
        return result;
    }
}
