/*
 * Gson enum for alignment strings, with "full_width" mapping to FullWidth and the others to
 * matching lowercase names.
 */
package app.windy.network.data.feed

import com.google.gson.annotations.SerializedName

enum class HorizontalAlignment {
    @SerializedName("left")
    Left,

    @SerializedName("center")
    Center,

    @SerializedName("right")
    Right,

    @SerializedName("full_width")
    FullWidth,
}
