package app.windy.network.data.cluster.weather.station.regular

import af.b_2
import androidx.annotation.Keep

/**
 * Keep blocks renaming by the shrinker. The annotation key "favoriteCount" differs from the
 * property name favoritesCount.
 */
@Keep
data class ClusterRegularWeatherStation(
	@b_2("id")
	val id: String,
	@b_2("name")
	val name: String,
	@b_2("lat")
	val lat: Float,
	@b_2("lon")
	val lon: Float,
	@b_2("favoriteCount")
	val favoritesCount: Int
)
