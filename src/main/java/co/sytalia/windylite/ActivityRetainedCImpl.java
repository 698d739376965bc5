package co.sytalia.windylite;

import component.GeneratedComponent;
import provision.Providers;
import provision.Supplier;
import retained.ActivityRetainedLifecycle;

/**
 * Retained component. It holds the app component and a builder supplier, and it keeps no reference
 * to an activity.
 */
public final class ActivityRetainedCImpl implements ActivityRetainedLifecycle,
        dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2,
        GeneratedComponent {

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final DaggerAppComponent singletonCImpl;

    public Supplier builderProvider;

    public ActivityRetainedCImpl(DaggerAppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // The builder supplier is wrapped with Providers.memoize when the component is
        // constructed.
        builderProvider = Providers.memoize(new ComponentBuilderProvider());
    }
}
