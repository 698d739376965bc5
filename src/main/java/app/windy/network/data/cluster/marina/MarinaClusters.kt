package app.windy.network.data.cluster.marina

import androidx.annotation.Keep
import ve.b_2

/**
 * Keep preserves this wrapper; the clusters list may be empty.
 */
@Keep
data class MarinaClusters(
    @b_2("clusters")
    val clusters: List<ClusterMarina>
)
