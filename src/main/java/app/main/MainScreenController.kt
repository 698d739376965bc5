/*
 * Keeps the main screen's collaborators and two side margins read from dimension resources, and
 * relays user-data changes to registered lifecycle-aware objects. onChanged pushes the received
 * flag to every entry of listeners in list order, so an object must be added before a change
 * arrives to receive it.
 */
package app.main

import android.app.Activity
import android.content.Context
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.userdata.UserDataListener
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import debugging.DebugSettings
import lifecycle.LifecycleAware
import visibility.VisibilityAnalytics

class MainScreenController(
    context: Activity,
    val config: ConfigManager,
    val userDataRepository: UserDataRepository,
    val analyticsManager: AnalyticsManager,
    val visibilityAnalytics: VisibilityAnalytics,
    val debug: DebugSettings
) : UserDataListener {

    val context: Context = context

    /**
     * toInt truncates the pixel dimension, so a value of 16.75 becomes 16.
     */
    internal val sideMargin = ViewUtils.dimension(context, R.dimen.activity_horizontal_margin).toInt()

    init {
        // The main screen margin is read here but not kept
        ViewUtils.dimension(context, R.dimen.main_screen_horizontal_margin)
    }

    internal val sideMarginMedium = ViewUtils.dimension(context, R.dimen.main_screen_horizontal_margin_medium).toInt()

    /**
     * Callers add and remove entries directly, and nothing here deduplicates, so an object added
     * twice is updated twice.
     */
    val listeners = arrayListOf<LifecycleAware>()

    override fun onChanged(value: Boolean) {
        listeners.forEach { it.update(value) }
    }

}
