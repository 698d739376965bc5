package app.windy.network.data.cmi

import af.b_2
import androidx.annotation.Keep

/**
 * Keep preserves this wrapper, which holds the "menuItems" list as a non-null type.
 */
@Keep
data class CmiMenuItems(
    @b_2("menuItems")
    val menuItems: List<CmiMenuItem>
)
