/*
 * Retained layer between the app-wide component and the activity components. Its nested Builder
 * creates it from the app component alone. It then gives out activity component builders that
 * carry both itself and the app component. It also holds one Supplier for its lifecycle object,
 * made in the constructor from ComponentBuilderProvider through Providers.memoize.
 */
package co.sytalia.windylite;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import component.GeneratedComponent;
import provision.Providers;
import provision.Supplier;

public final class ActivityRetainedCImpl implements retained.ActivityRetainedLifecycle,
        dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2,
        GeneratedComponent {

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final DaggerAppComponent singletonCImpl;

    /**
     * Its result is cast in getActivityRetainedLifecycle, and ComponentBuilderProvider returns a
     * RetainedLifecycleImpl for it.
     */
    public Supplier builderProvider;

    public ActivityRetainedCImpl(DaggerAppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        builderProvider = Providers.memoize(new ComponentBuilderProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder on every call. Every ActivityCImpl it builds shares this retained
        // component.
        return new ActivityCImpl.Builder(singletonCImpl, this);
    }

    /** The lifecycle of this retained component, one for its life. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) builderProvider.get();
    }

    /** Builder that Hilt's retained component manager calls (Hilt's ActivityRetainedComponentBuilder). */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        public final DaggerAppComponent singletonCImpl;

        public Builder(DaggerAppComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Returns the builder for chaining. build() uses only the app component.
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each build makes a new retained component over the same app component.
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }
}
