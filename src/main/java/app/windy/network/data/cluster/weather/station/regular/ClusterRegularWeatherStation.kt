/*
 * Gson-mapped record of one weather station in a cluster response; the JSON key favoriteCount
 * fills the field favoritesCount.
 */
package app.windy.network.data.cluster.weather.station.regular

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClusterRegularWeatherStation(
	@SerializedName("id")
	val id: String,
	@SerializedName("name")
	val name: String,
	@SerializedName("lat")
	val lat: Float,
	@SerializedName("lon")
	val lon: Float,
	@SerializedName("favoriteCount")
	val favoritesCount: Int
)
