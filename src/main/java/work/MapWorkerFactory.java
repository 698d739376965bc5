package work;

import java.util.Map;

import javax.inject.Provider;

/** AppWorkerFactory under the name Hilt_App builds: worker class name to the provider of its factory. */
public final class MapWorkerFactory extends AppWorkerFactory {
    public MapWorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        super(workerFactories);
    }
}
