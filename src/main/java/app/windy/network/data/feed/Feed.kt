/*
 * Gson model for a response whose "feed" key holds the item list.
 */
package app.windy.network.data.feed

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Feed(
    @SerializedName("feed")
    val feed: List<FeedItem>
)
