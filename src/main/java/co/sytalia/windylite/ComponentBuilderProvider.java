package co.sytalia.windylite;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import provision.Supplier;

/**
 * Returns a new retained lifecycle on every get. ActivityRetainedCImpl wraps it with
 * Providers.memoize, so each retained component has one.
 */
public final class ComponentBuilderProvider implements Supplier {

    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
