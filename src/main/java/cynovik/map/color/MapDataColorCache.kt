/*
 * Turns a numeric map value into a color by reading a JSON array of value, color and alpha stops
 * from a raw resource, then blending between the two stops that bracket the value. Stops are
 * loaded lazily on the first request into a sorted map. Computed results are memoized in a bounded
 * cache. Both the loading and the memo cache are guarded by one lock. On low memory only the memo
 * cache is cleared and the loaded stops stay. Subclasses supply only the resource id.
 */
package cynovik.map.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import androidx.core.graphics.ColorUtils
import com.google.common.primitives.Primitives
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.TreeMap
import app.util.listeners.ListenerRegistry
import lowmemory.LowMemoryListener

@Keep
abstract class MapDataColorCache(
    private val context: Context,
    onLowMemoryController: ListenerRegistry,
    private val res: Int
) : LowMemoryListener {
    /**
     * Registers at construction so that onLowMemory can clear the memo cache.
     */
    init {
        onLowMemoryController.addListener(this)
    }

    private val MUTEX = Any()

    /**
     * Starting at the infinities lets the first loaded stop set both bounds, which hold the
     * smallest and largest stop values used for clamping.
     */
    var min = Float.POSITIVE_INFINITY
    var max = Float.NEGATIVE_INFINITY
    val colors: MutableMap<Float, Int> = TreeMap()
    val cache = ColorCache()

    /**
     * Values at or past either end clamp to that end stop's color. Otherwise the code scans
     * adjacent sorted keys for the pair that brackets the value and blends their colors linearly.
     */
    private fun getColorForRealValue(realValue: Float): Int {
        if (realValue <= min) {
            return colors[min]!!
        }
        if (realValue >= max) {
            return colors[max]!!
        }

        val keys = ArrayList(colors.keys)
        keys.sort()

        var min = keys[0]
        var max = keys[keys.size - 1]

        // The loop returns early on an exact key match and stops at the first pair with min <
        // value < max.
        for (i in 0 until keys.size - 1) {
            min = keys[i]
            if (min == realValue) {
                return colors[min]!!
            }

            max = keys[i + 1]
            if (max == realValue) {
                return colors[max]!!
            }

            if (min < realValue && max > realValue) {
                break
            }
        }

        // Example: with stops 0 and 10 and a value of 2.5, the fraction is 2.5 / 10 = 0.25, so the
        // result is 25% of the way toward the color at 10.
        val keyInterval = max - min
        val targetInterval = realValue - min

        return ColorUtils.blendARGB(
            colors[min]!!,
            colors[max]!!,
            targetInterval / keyInterval
        )
    }

    /**
     * A parse or read failure is printed, and any stops added before it are kept.
     */
    private fun loadColors() {
        try {
            val inputStream = context.resources.openRawResource(res)
            InputStreamReader(inputStream).use {
                val mapColorsList = Gson().fromJson(it, TypeToken.get(Array<MapColor>::class.java))
                val mapColors: Array<MapColor> =
                    Primitives.wrap(Array<MapColor>::class.java).cast(mapColorsList)
                for (mapColor in mapColors) {
                    val colorHex = mapColor.color
                    val value = mapColor.value
                    val alpha = mapColor.alpha

                    var colorInt = Color.parseColor(colorHex)

                    // An alpha of exactly 1 keeps the parsed color's own alpha. Otherwise alpha is
                    // scaled and truncated; for example, the default 0.85 gives (216.75).toInt() =
                    // 216.
                    if (alpha != 1f) {
                        colorInt = ColorUtils.setAlphaComponent(colorInt, (alpha * 255).toInt())
                    }

                    colors[value] = colorInt

                    if (min > value) {
                        min = value
                    }

                    if (max < value) {
                        max = value
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The load runs only while no stops exist, so an empty or failed load is retried on the next
     * call.
     */
    private fun loadColorsIfNeed() {
        if (colors.isEmpty()) {
            loadColors()
        }
    }

    /**
     * Runs under MUTEX so that concurrent callers neither load twice nor race on the memo cache.
     */
    fun colorForValue(realValue: Float): Int {
        synchronized(MUTEX) {
            loadColorsIfNeed()

            var color: Int? = cache[realValue]

            if (color == null) {
                color = getColorForRealValue(realValue)
                cache.put(realValue, color)
            }

            return color
        }
    }

    val mapColors: Map<Float, Int>
        get() {
            synchronized(MUTEX) {
                loadColorsIfNeed()
            }

            return colors
        }

    /**
     * Clears only memoized results; the loaded stops remain.
     */
    fun invalidate() {
        synchronized(MUTEX) {
            cache.evictAll()
        }
    }

    override fun onLowMemory() {
        invalidate()
    }
}
