package app.windy.network.data.feed

import af.b_2
import androidx.annotation.Keep

/**
 * RemoteBanner is the only constant, so every FeedItem has this type.
 */
@Keep
enum class FeedItemType {
    @b_2("banner")
    RemoteBanner,
}
