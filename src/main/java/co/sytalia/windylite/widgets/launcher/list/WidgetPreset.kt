package co.sytalia.windylite.widgets.launcher.list

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/**
 * One widget the guide shows: its layout, preview picture, size label ("3 x 2") and whether it
 * is a Pro widget.
 */
data class WidgetPreset(
    @LayoutRes val layout: Int,
    @DrawableRes val preview: Int,
    val size: String,
    val isPro: Boolean
)
