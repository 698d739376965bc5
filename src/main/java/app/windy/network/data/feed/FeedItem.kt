package app.windy.network.data.feed

import af.b_2
import androidx.annotation.Keep

/**
 * Only id, type, backgroundImage and action are non-null; every text, colour, alignment and size
 * field is nullable. Colours are plain Strings, so no colour format is checked at this level.
 */
@Keep
data class FeedItem(
    @b_2("id")
    val id: String,

    @b_2("type")
    val type: FeedItemType,

    @b_2("is_closable")
    val isClosable: Boolean?,

    @b_2("close_button_color")
    val closeButtonColor: String?,

    @b_2("title")
    val title: String?,

    @b_2("title_color")
    val titleColor: String?,

    @b_2("title_alignment")
    val titleAlignment: HorizontalAlignment?,

    @b_2("title_background")
    val titleBackground: String?,

    @b_2("subtitle")
    val subtitle: String?,

    @b_2("subtitle_color")
    val subtitleColor: String?,

    @b_2("subtitle_alignment")
    val subtitleAlignment: HorizontalAlignment?,

    @b_2("subtitle_background")
    val subtitleBackground: String?,

    @b_2("bg_image")
    val backgroundImage: String,

    @b_2("action")
    val action: String,

    @b_2("action_title")
    val actionTitle: String?,

    @b_2("action_text_color")
    val actionTextColor: String?,

    @b_2("action_bg_color")
    val actionBgColor: String?,

    @b_2("action_alignment")
    val actionAlignment: HorizontalAlignment?,

    @b_2("bg_width")
    val width: Int?,

    @b_2("bg_height")
    val height: Int?,
)
