package app.windy.network.data.cluster

import af.b_2
import androidx.annotation.Keep

/**
 * Generic wrapper with a covariant element type, so a container of a subtype also counts as one of
 * its supertype.
 */
@Keep
data class ClustersContainer<out T>(
    @b_2("clusters")
    val clusters: List<T>
)
