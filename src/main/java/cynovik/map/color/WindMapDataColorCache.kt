/*
 * Color cache whose stops come from the raw wind_colors JSON resource.
 */
package cynovik.map.color

import android.content.Context
import app.util.listeners.ListenerRegistry
import cynovik.map.R

class WindMapDataColorCache(
    context: Context,
    onLowMemoryController: ListenerRegistry
) : MapDataColorCache(
    context,
    onLowMemoryController,
    R.raw.wind_colors
)
