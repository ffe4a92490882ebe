/*
 * Thread that sets its own Linux nice value to 9, lowering its priority, then runs the given
 * runnable.
 */
package app.thread;

import android.os.Process;

public final class PriorityThread extends Thread {

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(9);
        super.run();
    }
}
