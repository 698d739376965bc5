package work;

import java.util.Map;

import javax.inject.Provider;

/** g1.a_2 under the name Hilt_App builds: worker class name to the provider of its factory. */
public final class MapWorkerFactory extends g1.a_2 {
    public MapWorkerFactory(Map<String, ? extends Provider<?>> workerFactories) {
        super(workerFactories);
    }
}
