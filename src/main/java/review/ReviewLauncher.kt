package review

import android.app.Activity

/** Starts the store's review flow over the given activity. */
interface ReviewLauncher {
    fun launch(activity: Activity)
}
