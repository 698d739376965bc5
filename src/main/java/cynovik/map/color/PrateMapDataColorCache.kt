/*
 * Color cache whose stops come from the raw snow_colors JSON resource.
 */
package cynovik.map.color

import android.content.Context
import app.util.listeners.ListenerRegistry
import cynovik.map.R

class PrateMapDataColorCache(
    context: Context,
    onLowMemoryController: ListenerRegistry
) : MapDataColorCache(
    context,
    onLowMemoryController,
    R.raw.snow_colors
)
