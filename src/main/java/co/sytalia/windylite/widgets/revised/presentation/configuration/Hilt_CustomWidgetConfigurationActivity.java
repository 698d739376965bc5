/*
 * Injection entry point for the custom widget configuration activity. The constructor registers an
 * InjectOnContextAvailableListener for this activity. The final inject override, guarded by its
 * own injected5 flag, takes services from the activity component and its singletonCImpl and stores
 * them in CustomWidgetConfigurationActivity fields.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration;

import app.ui.hilt.InjectOnContextAvailableListener;

import co.sytalia.windylite.ActivityCImpl;
import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.userdata.UserDataRepository;
import co.sytalia.windylite.util.location.LocationClient;

public abstract class Hilt_CustomWidgetConfigurationActivity extends WidgetConfigurationActivity {

    public boolean injected5 = false;

    public Hilt_CustomWidgetConfigurationActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 11));
    }

    @Override
    public final void inject() {
        // Uses injected5 rather than any inherited flag, so repeated calls here are no-ops. This
        // method does not call super.inject.
        if (!injected5) {
            injected5 = true;
            CustomWidgetConfigurationComponent component = (CustomWidgetConfigurationComponent) generatedComponent();

            CustomWidgetConfigurationActivity customWidgetConfigurationActivity =
                    (CustomWidgetConfigurationActivity) this;

            ActivityCImpl activity = (ActivityCImpl) component;

            DaggerAppComponent singletonCImpl = activity.singletonCImpl;

            // Fills the three fields that Hilt_WidgetConfigurationActivity.inject sets, plus
            // userDataRepository. The casts above require this to be a
            // CustomWidgetConfigurationActivity and the component to be both a
            // CustomWidgetConfigurationComponent and an ActivityCImpl.
            customWidgetConfigurationActivity.locationClient =
                    ((LocationClient) singletonCImpl.locationClientProvider.get());
            customWidgetConfigurationActivity.locationStateLogger =
                    activity.getPermissionManager();
            customWidgetConfigurationActivity.analyticsManager =
                    ((AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());
            customWidgetConfigurationActivity.userDataRepository =
                    ((UserDataRepository) singletonCImpl.userDataRepositoryProvider.get());

        }
    }
}
