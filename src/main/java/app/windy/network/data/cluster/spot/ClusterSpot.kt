/*
 * Gson model of one spot in a clusters response, with coordinates, optional spot types and a count
 * read from the "fav" key.
 */
package app.windy.network.data.cluster.spot

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.windy.core.data.location.SpotType

/**
 * Callers must handle types being null.
 */
@Keep
data class ClusterSpot(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lon")
    val lon: Float,
    @SerializedName("types")
    val types: List<SpotType>?,
    @SerializedName("fav")
    val favoritesCount: Int
)
