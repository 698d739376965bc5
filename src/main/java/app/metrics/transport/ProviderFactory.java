/*
 * Each get call returns an object chosen by the id fixed at construction: 0 gives a new
 * single-thread executor wrapper, 1 a fixed events name string, 2 and 3 shared EventStore
 * defaults, 4 a TimeSource built with 1, and any other id a TimeSource built with 0.
 */
package app.metrics.transport;

import java.util.concurrent.Executors;

import app.concurrent.ExecutorWrapper;
import app.inject.BackendFactory;
import app.store.EventStore;
import app.store.EventStoreConfig;
import app.time.TimeSource;

// Supplies one of several transport dependencies, selected by id.
public final class ProviderFactory implements BackendFactory {
    public final int id;

    public ProviderFactory(int i) {
        this.id = i;
    }

    @Override // app.inject.BackendFactory
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 1);
            case 1:
                return "com.google.android.datatransport.events";
            case 2:
                return EventStore.DEFAULT;
            case 3: {
                EventStoreConfig config = EventStoreConfig.DEFAULT;
                // A null default config throws here with the message shown, so callers never
                // receive null from this case.
                if (config == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return config;
            }
            case 4:
                return new TimeSource(1);
            default:
                return new TimeSource(0);
        }
    }
}
