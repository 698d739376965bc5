package app.windy.network.data.feed

import af.b_2

/**
 * Shared by the title, subtitle and action alignment fields of FeedItem.
 */
enum class HorizontalAlignment {
    @b_2("left")
    Left,

    @b_2("center")
    Center,

    @b_2("right")
    Right,

    @b_2("full_width")
    FullWidth,
}
