/*
 * Generic Gson wrapper that reads a JSON "clusters" array into a typed list.
 */
package app.windy.network.data.cluster

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClustersContainer<out T>(
    @SerializedName("clusters")
    val clusters: List<T>
)
