package effects

import android.view.View
import android.view.ViewGroup

/**
 * The effect shown over the forecast screen while a forecast loads: a full-size view under the given
 * tag, which the screen later finds by that tag and removes.
 */
object WeatherEffects {
    @JvmStatic
    fun show(container: ViewGroup, tag: String) {
        val view = View(container.context)
        view.tag = tag
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
