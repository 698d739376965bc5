/*
 * Creates transport backends on demand and caches them by name. A name is resolved through
 * clockFactory to a CctBackendFactory, which receives a CctBackend built from the shared
 * CreationContext's context and clocks.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import app.holder.ReviewManager;

public final class BackendRegistry {

    public final HashMap backendCache = new HashMap();
    public final ReviewManager clockFactory;
    public final CreationContext creationContext;

    public BackendRegistry(Context applicationContext, CreationContext creationContext) {
        this.clockFactory = new ReviewManager(applicationContext, 9);
        this.creationContext = creationContext;
    }

    /**
     * Synchronized so that concurrent callers for one name get the same cached instance.
     */
    public final synchronized Backend getBackend(String name) {
        if (this.backendCache.containsKey(name)) {
            return (Backend) this.backendCache.get(name);
        }

        CctBackendFactory factory = this.clockFactory.getFactory(name);
        // An unknown name returns null without caching, so a later call looks it up again.
        if (factory == null) {
            return null;
        }

        CreationContext context = this.creationContext;
        Backend backend = factory.create(new CctBackend(context.applicationContext, context.monotonicClock, context.wallClock, name));
        this.backendCache.put(name, backend);
        return backend;
    }

}
