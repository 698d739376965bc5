/*
 * Builds one of two activity-bound helpers on each get(), chosen by an index fixed at
 * construction. The Activity comes from the given ActivityCImpl and every other argument from the
 * app component. ViewModelCImpl creates one instance per index and wraps each in
 * Providers.memoize.
 */
package co.sytalia.windylite;

import co.sytalia.windylite.core.DeviceUserDataProvider;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.userdata.UserDataRepository;
import co.sytalia.windylite.util.ActivityDependencies;
import debug.DebugSettings;
import app.main.MainScreenController;
import provision.Supplier;
import visibility.VisibilityAnalytics;

public final class UtilityProvider implements Supplier {

    public final DaggerAppComponent singletonCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * 0 builds a MainScreenController and 1 an ActivityDependencies. Any other value throws
     * AssertionError, for example AssertionError(2) for 2.
     */
    public final int index;

    public UtilityProvider(DaggerAppComponent singletonCImpl, ActivityCImpl activityCImpl, int index) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Both cases read activityCImpl.activity, so the component must be non-null and built with
        // its activity.
        switch (index) {
            case 0:
                // Six arguments: the Activity followed by five app-wide services, in constructor
                // order.
                return new MainScreenController(
                        activityCImpl.activity,
                        (ConfigManager) singletonCImpl.configManagerProvider.get(),
                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get(),
                        (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get(),
                        (VisibilityAnalytics) singletonCImpl.visibilityAnalyticsProvider.get(),
                        (DebugSettings) singletonCImpl.debugSettingsProvider.get()
                );
            case 1:
                // Three arguments: the Activity, the user data repository and the device user data
                // provider.
                return new ActivityDependencies(
                        activityCImpl.activity,
                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get(),
                        (DeviceUserDataProvider) singletonCImpl.userDataProvider.get()
                );

            default:
                throw new AssertionError(index);
        }
    }
}
