/*
 * Builds WorkManager workers on request. create asks the ProviderFactory for the app component at
 * call time. It then constructs the worker selected by id, passing the Context and
 * WorkerParameters it received plus repositories and managers taken from that component.
 */
package co.sytalia.windylite;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import co.sytalia.windylite.forecast.latest.LatestPlaceForecast;
import co.sytalia.windylite.forecast.latest.UpdateLatestPlaceForecastWorker;
import co.sytalia.windylite.repository.ForecastRepository;
import co.sytalia.windylite.repository.location.LocationRepository;
import co.sytalia.windylite.ui.weather.ActualWeatherWorker;
import co.sytalia.windylite.util.location.LocationClient;
import co.sytalia.windylite.widgets.revised.presentation.service.UpdateWidgetWorker;
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager;
import work.WorkerFactory;

/**
 * Pairs the shared WorkerFactories with an id. Both are fixed at construction. Id 0 builds
 * ActualWeatherWorker, 1 UpdateLatestPlaceForecastWorker and 2 UpdateWidgetWorker, each with its
 * dependencies from the app component.
 */
public final class WorkerFactoryImpl implements WorkerFactory {
    public final int id;

    /**
     * Source of the app component, read on every create call rather than once at construction.
     */
    public final ProviderFactory<?> factories;

    public WorkerFactoryImpl(ProviderFactory<?> factories, int id) {
        this.id = id;
        this.factories = factories;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        DaggerAppComponent component = factories.getComponent();
        // Each call returns a new worker instance. An id outside 0 to 2, such as 3, throws
        // AssertionError(3).
        switch (id) {
            case 0:
                // Forecast repository and location client, in constructor order after the platform
                // arguments.
                return new ActualWeatherWorker(context, parameters,
                        (ForecastRepository) component.forecastRepositoryProvider.get(),
                        (LocationClient) component.locationClientProvider.get());
            case 1:
                // Four dependencies in constructor order: the forecast repository, location
                // repository, location client and latest-place forecast.
                return new UpdateLatestPlaceForecastWorker(context, parameters,
                        (ForecastRepository) component.forecastRepositoryProvider.get(),
                        (LocationRepository) component.locationRepositoryProvider.get(),
                        (LocationClient) component.locationClientProvider.get(),
                        (LatestPlaceForecast) component.latestPlaceForecastProvider.get());
            case 2:
                // Only the widget update manager is passed after the platform arguments.
                return new UpdateWidgetWorker(context, parameters,
                        (WidgetUpdateManager) component.widgetUpdateManagerProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
