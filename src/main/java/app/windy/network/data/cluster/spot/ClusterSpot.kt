package app.windy.network.data.cluster.spot

import af.b_2
import androidx.annotation.Keep
import app.windy.core.data.location.SpotType

/**
 * types is nullable, so callers must handle null as well as an empty list.
 */
@Keep
data class ClusterSpot(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("lat")
    val lat: Float,
    @b_2("lon")
    val lon: Float,
    @b_2("types")
    val types: List<SpotType>?,
    @b_2("fav")
    val favoritesCount: Int
)
