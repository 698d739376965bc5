package holder

import android.content.Context

/** Holds the application context for the map's view model. */
class ContextService(context: Context) {
    val context: Context = context.applicationContext
}
