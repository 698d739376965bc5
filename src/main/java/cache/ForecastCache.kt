package cache

import forecast.LocationForecast

/** The forecasts fetched in this process, by place (at most 20, least recently used dropped). */
class ForecastCache : BoundedCache<LatLonKey, LocationForecast>(20)
