package helper

import android.content.Context

/** Holds the application context for the map's view model. */
class ContextHelper(context: Context) {
    val context: Context = context.applicationContext
}
