package util

import android.content.Context

/** The display's width in pixels. */
fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
