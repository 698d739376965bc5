/*
 * Tracking component holding a static queue of runnables, which runPending executes once under the
 * class lock.
 */
package measurement;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import tracking.TrackingComponent;

public final class MeasurementTask extends TrackingComponent {
    public static ArrayList pendingRunnables = new ArrayList();

    public MeasurementTask(zzbx zzbx) {
        super(zzbx);
        new HashSet();
    }

    // Runs the queued runnables once; afterwards the queue is dropped.
    public static void runPending() {
        synchronized (MeasurementTask.class) {
            if (pendingRunnables != null) {
                Iterator it = pendingRunnables.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                // Nulling the list makes every later call a no-op; if a runnable throws, the list
                // stays and all of its runnables run again on the next call.
                pendingRunnables = null;
            }
        }
    }
}
