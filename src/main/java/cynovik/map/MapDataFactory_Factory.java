package cynovik.map;

import android.content.Context;

import dk.a_2;

import cynovik.map.color.PrateMapDataColorCache;
import cynovik.map.color.WindMapDataColorCache;

import wj.c_2;

/**
 * Providers are raw types, so each result is cast; a provider yielding the wrong type throws
 * ClassCastException when get is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapDataFactory_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 windMapDataColorCacheProvider;

  private final a_2 prateMapDataColorCacheProvider;

  public MapDataFactory_Factory(a_2 contextProvider,
      a_2 windMapDataColorCacheProvider,
      a_2 prateMapDataColorCacheProvider) {
    this.contextProvider = contextProvider;
    this.windMapDataColorCacheProvider = windMapDataColorCacheProvider;
    this.prateMapDataColorCacheProvider = prateMapDataColorCacheProvider;
  }

  @Override
  public MapDataFactory get() {
    // Every call resolves all three providers and builds a fresh MapDataFactory; nothing is
    // cached.
    return newInstance((Context) contextProvider.get(), (WindMapDataColorCache) windMapDataColorCacheProvider.get(), (PrateMapDataColorCache) prateMapDataColorCacheProvider.get());
  }

  public static MapDataFactory_Factory create(a_2 contextProvider,
      a_2 windMapDataColorCacheProvider,
      a_2 prateMapDataColorCacheProvider) {
    return new MapDataFactory_Factory(contextProvider, windMapDataColorCacheProvider, prateMapDataColorCacheProvider);
  }

  // Builds straight from ready dependencies, without going through the providers.
  public static MapDataFactory newInstance(Context context,
      WindMapDataColorCache windMapDataColorCache, PrateMapDataColorCache prateMapDataColorCache) {
    return new MapDataFactory(context, windMapDataColorCache, prateMapDataColorCache);
  }
}
