/*
 * Carries one popup note's values, each bound by FieldName to a serialized key such as
 * "target_event" or "min_number_of_launch".
 */
package app.windy.network.data.popup.notes

import serialization.FieldName

import androidx.annotation.Keep

/**
 * Only the last three properties have defaults (false, 0 and 0L), so the first five must always be
 * given to the constructor.
 */
@Keep
data class PopupNoteData(
    @field:FieldName("id")
    val id: String,

    @field:FieldName("target_event")
    val targetEvent: String,

    @field:FieldName("title")
    val title: String,

    @field:FieldName("url")
    val url: String,

    @field:FieldName("min_number_of_launch")
    val minNumberOfLaunch: Int,

    @field:FieldName("forced_browser")
    val forcedBrowser: Boolean = false,

    @field:FieldName("number_of_displays")
    val numberOfDisplays: Int = 0,

    @field:FieldName("display_period")
    val displayPeriod: Long = 0L

)
