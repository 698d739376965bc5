package app.windy.network.data.feed

import af.b_2
import androidx.annotation.Keep

@Keep
data class Feed(
    @b_2("feed")
    val feed: List<FeedItem>
)
