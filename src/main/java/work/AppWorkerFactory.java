package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * WorkManager's worker factory of the graph (the role of Hilt's HiltWorkerFactory): a worker class
 * named in the map is built by its factory; for any other class it returns null, so WorkManager
 * builds that worker itself.
 */
public class AppWorkerFactory extends WorkerFactory {
    public final Map<String, ? extends Provider<?>> workerFactories;

    public AppWorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<?> provider = workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        return ((work.WorkerFactory) provider.get()).create(appContext, workerParameters);
    }
}
