package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import ve.b_2

/**
 * Keep stops shrinking from removing or renaming this class or its fields.
 */
@Keep
data class ClusterMarina(
    @b_2("id")
    val id: Long,
    @b_2("name")
    val name: String,
    @b_2("lat")
    val lat: Float,
    @b_2("lon")
    val lon: Float
)
