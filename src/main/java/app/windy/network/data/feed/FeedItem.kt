/*
 * Gson model of one feed entry: a card with a background image, an optional title and subtitle,
 * and an action. Each text part carries its own color, alignment and background strings. The
 * background width and height come from bg_width and bg_height.
 */
package app.windy.network.data.feed

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The Keep annotation stops shrinking from removing or renaming this class, so Gson's reflection
 * still finds it. Each SerializedName ties a property to its snake_case JSON key, for example
 * is_closable to isClosable.
 */
@Keep
data class FeedItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("type")
    val type: FeedItemType,

    @SerializedName("is_closable")
    val isClosable: Boolean?,

    @SerializedName("close_button_color")
    val closeButtonColor: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("title_color")
    val titleColor: String?,

    @SerializedName("title_alignment")
    val titleAlignment: HorizontalAlignment?,

    @SerializedName("title_background")
    val titleBackground: String?,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("subtitle_color")
    val subtitleColor: String?,

    @SerializedName("subtitle_alignment")
    val subtitleAlignment: HorizontalAlignment?,

    @SerializedName("subtitle_background")
    val subtitleBackground: String?,

    @SerializedName("bg_image")
    val backgroundImage: String,

    @SerializedName("action")
    val action: String,

    @SerializedName("action_title")
    val actionTitle: String?,

    @SerializedName("action_text_color")
    val actionTextColor: String?,

    @SerializedName("action_bg_color")
    val actionBgColor: String?,

    @SerializedName("action_alignment")
    val actionAlignment: HorizontalAlignment?,

    @SerializedName("bg_width")
    val width: Int?,

    @SerializedName("bg_height")
    val height: Int?,
)
