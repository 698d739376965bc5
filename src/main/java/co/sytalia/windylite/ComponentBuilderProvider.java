package co.sytalia.windylite;

import injection.ActivityRetainedBuilder;
import provision.Supplier;

/**
 * Returns a new ActivityRetainedBuilder on every get. ActivityRetainedCImpl wraps it with
 * Providers.memoize.
 */
public final class ComponentBuilderProvider implements Supplier {

    @Override
    public final Object get() {
        return new ActivityRetainedBuilder();
    }
}
