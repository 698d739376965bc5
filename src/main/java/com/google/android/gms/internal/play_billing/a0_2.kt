package com.google.android.gms.internal.play_billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil

/**
 * Library-internal name of a helper used across the tree (activity window, styled attributes,
 * pending-intent flags, bundles, list diffs).
 */
object a0_2 {

    /** Lays the activity out behind a transparent status bar. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun p(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /** context.obtainStyledAttributes(attrs, styleable). */
    @JvmStatic
    fun q(context: Context, attrs: AttributeSet?, styleable: IntArray): TypedArray =
        context.obtainStyledAttributes(attrs, styleable)

    /** PendingIntent flags: the given ones (none for null) plus FLAG_IMMUTABLE where it exists. */
    @JvmStatic
    fun k(flags: Int?): Int {
        val given = flags ?: 0
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            given or PendingIntent.FLAG_IMMUTABLE
        } else {
            given
        }
    }

    /** Sets the activity's result and finishes it. */
    @JvmStatic
    fun j(activity: Activity, resultCode: Int, data: Intent?) {
        activity.setResult(resultCode, data)
        activity.finish()
    }

    /** The bundle's entries with their values as text. */
    @JvmStatic
    fun r(bundle: Bundle): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            map[key] = bundle.get(key).toString()
        }
        return map
    }

    /** DiffUtil.calculateDiff. */
    @JvmStatic
    fun i(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    /**
     * The mean cloud state of a day's intervals: per layer when every interval has layers, else
     * the mean total cover.
     */
    @JvmStatic
    fun g(states: List<soldenix.CloudsState>): soldenix.CloudsState {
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
