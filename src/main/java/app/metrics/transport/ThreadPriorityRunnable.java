/*
 * Wraps another Runnable and runs it in one of three ways, chosen by the mode fixed at
 * construction. The one-argument constructor picks mode 1.
 */
package app.metrics.transport;

import co.sytalia.windylite.util.ViewUtils;

// Mode 0 logs failures, mode 1 runs at default priority, other modes at background priority.
public final class ThreadPriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable delegate;

    public ThreadPriorityRunnable(Runnable runnable) {
        this.priority = 1;
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.priority) {
            case 0:
                try {
                    this.delegate.run();
                } catch (Exception e) {
                    // Exceptions are logged and swallowed, so the worker thread keeps running.
                    // Errors are not caught.
                    ViewUtils.logError("Executor", "Background execution failure.", e);
                }
                return;
            case 1:
                // The priority change applies to the calling thread and is not restored after the
                // delegate finishes.
                android.os.Process.setThreadPriority(0);
                this.delegate.run();
                return;
            default:
                android.os.Process.setThreadPriority(10);
                this.delegate.run();
                return;
        }
    }

    public ThreadPriorityRunnable(Runnable runnable, int i) {
        this.priority = i;
        this.delegate = runnable;
    }
}
