/*
 * A plain holder that carries an application Context with separate monotonic and wall clocks into
 * each CctBackend a registry creates.
 */
package transport;

import android.content.Context;

import time.Clock;

public final class CreationContext {

    public final Context applicationContext;
    public final Clock monotonicClock;
    public final Clock wallClock;

    public CreationContext(Context applicationContext, Clock monotonicClock, Clock wallClock) {
        this.applicationContext = applicationContext;
        this.monotonicClock = monotonicClock;
        this.wallClock = wallClock;
    }
    
}
