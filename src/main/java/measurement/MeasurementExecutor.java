/*
 * Runs submitted measurement tasks one at a time, in arrival order, on a single measurement
 * thread.
 */
package measurement;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import task.MeasurementFutureTask;

public final class MeasurementExecutor extends ThreadPoolExecutor {
    public final Measurement owner;

    public MeasurementExecutor(Measurement measurement) {
        super(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.owner = measurement;
        setThreadFactory(new MeasurementThreadFactory());
        // The lone thread ends after one idle minute, and a new one with the next name starts when
        // the next task arrives.
        allowCoreThreadTimeOut(true);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new MeasurementFutureTask(this, runnable, obj);
    }
}
