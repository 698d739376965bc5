/*
 * Holds the application context and a one-thread executor for measurement work. assertWorkerThread
 * lets code insist that it runs on a thread created by that executor's factory.
 */
package measurement;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzax;

import java.util.concurrent.CopyOnWriteArrayList;

import co.sytalia.windylite.util.ViewUtils;

public final class Measurement {

    public final Context context;
    public final MeasurementExecutor executor;
    public Thread.UncaughtExceptionHandler uncaughtHandler;
    public volatile zzax config;
    public static volatile Measurement instance;

    public Measurement(Context context) {
        // Keeping the application context rather than the given one avoids holding a shorter-lived
        // context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        ViewUtils.checkNotNull(applicationContext);
        this.context = applicationContext;
        executor = new MeasurementExecutor(this);
        new CopyOnWriteArrayList();
        new MeasurementState();
    }

    public static void assertWorkerThread() {
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
