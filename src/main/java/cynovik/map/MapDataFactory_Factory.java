/*
 * Dagger factory that builds MapDataFactory objects from three providers: a Context, a
 * WindMapDataColorCache and a PrateMapDataColorCache. get pulls a value from each provider on
 * every call and passes them to newInstance, so whether the dependencies are shared depends on the
 * providers. create is the static entry point, and newInstance builds one directly from
 * dependencies that are already resolved.
 */
package cynovik.map;

import android.content.Context;

import javax.inject.Provider;

import cynovik.map.color.PrateMapDataColorCache;
import cynovik.map.color.WindMapDataColorCache;

import dagger.internal.Factory;

/**
 * The providers are raw types, so each get result is cast, and a wrong type fails with
 * ClassCastException only when get runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataFactory_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider windMapDataColorCacheProvider;

  private final Provider prateMapDataColorCacheProvider;

  public MapDataFactory_Factory(Provider contextProvider,
      Provider windMapDataColorCacheProvider,
      Provider prateMapDataColorCacheProvider) {
    this.contextProvider = contextProvider;
    this.windMapDataColorCacheProvider = windMapDataColorCacheProvider;
    this.prateMapDataColorCacheProvider = prateMapDataColorCacheProvider;
  }

  @Override
  public MapDataFactory get() {
    // Argument order must match the constructor: context, wind cache, Prate cache.
    return newInstance((Context) contextProvider.get(), (WindMapDataColorCache) windMapDataColorCacheProvider.get(), (PrateMapDataColorCache) prateMapDataColorCacheProvider.get());
  }

  public static MapDataFactory_Factory create(Provider contextProvider,
      Provider windMapDataColorCacheProvider,
      Provider prateMapDataColorCacheProvider) {
    return new MapDataFactory_Factory(contextProvider, windMapDataColorCacheProvider, prateMapDataColorCacheProvider);
  }

  public static MapDataFactory newInstance(Context context,
      WindMapDataColorCache windMapDataColorCache, PrateMapDataColorCache prateMapDataColorCache) {
    return new MapDataFactory(context, windMapDataColorCache, prateMapDataColorCache);
  }
}
