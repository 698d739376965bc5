/*
 * Gson wrapper whose JSON "clusters" array is deserialized into ClusterMarina elements.
 */
package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarinaClusters(
    @SerializedName("clusters")
    val clusters: List<ClusterMarina>
)
