package co.sytalia.windylite.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View

/**
 * Helpers used across the tree (activity window, pending-intent flags, activity result, bundles,
 * clouds of a day).
 */
object AppHelpers {

    /** Lays the activity out behind a transparent status bar. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun layOutBehindTransparentStatusBar(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** PendingIntent flags: the given ones (none for null) plus FLAG_IMMUTABLE where it exists. */
    @JvmStatic
    fun immutableFlags(flags: Int?): Int {
        val given = flags ?: 0
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            given or PendingIntent.FLAG_IMMUTABLE
        } else {
            given
        }
    }

    /** Sets the activity's result and finishes it. */
    @JvmStatic
    fun finishWithResult(activity: Activity, resultCode: Int, data: Intent?) {
        activity.setResult(resultCode, data)
        activity.finish()
    }

    /** The bundle's entries with their values as text. */
    @JvmStatic
    fun toStringMap(bundle: Bundle): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            map[key] = bundle.get(key).toString()
        }
        return map
    }

    /**
     * The mean cloud state of a day's intervals: per layer when every interval has layers, else
     * the mean total cover.
     */
    @JvmStatic
    fun meanCloudsState(states: List<soldenix.CloudsState>): soldenix.CloudsState {
        if (states.isNotEmpty() && states.all { it is soldenix.CloudsDetail }) {
            val details = states.map { it as soldenix.CloudsDetail }
            return soldenix.CloudsDetail(
                details.map { it.first }.average().toFloat(),
                details.map { it.second }.average().toFloat(),
                details.map { it.third }.average().toFloat()
            )
        }
        val covers = states.map {
            when (it) {
                is soldenix.EntireCloudState -> it.clouds
                is soldenix.CloudsDetail -> it.clouds.clouds
                else -> 0f
            }
        }
        return soldenix.EntireCloudState(if (covers.isEmpty()) 0f else covers.average().toFloat())
    }
}
