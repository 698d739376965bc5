/*
 * Creates measurement threads named from a counter shared by all factories, with the first thread
 * getting number 1.
 */
package measurement;

import app.layout.util.CommonUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static, so names keep counting across executors.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new MeasurementThread(runnable, CommonUtils.concatStringInt("measurement-", threadCounter.incrementAndGet()));
    }
}
