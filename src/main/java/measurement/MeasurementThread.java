/*
 * Worker thread that sets its own Android priority to 10 before running its task.
 */
package measurement;

import android.os.Process;

public final class MeasurementThread extends Thread {
    public MeasurementThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(10);
        super.run();
    }
}
