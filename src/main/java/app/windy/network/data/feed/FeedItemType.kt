/*
 * Gson enum for a feed item's type string, mapping "banner" only.
 */
package app.windy.network.data.feed

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
enum class FeedItemType {
    @SerializedName("banner")
    RemoteBanner,
}
