/*
 * Gson model of one marina in a cluster response, mapping JSON id, name and lat/lon coordinates.
 */
package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClusterMarina(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lon")
    val lon: Float
)
