/*
 * Gson wrapper whose menuItems array is parsed into a list of CmiMenuItem entries.
 */
package app.windy.network.data.cmi

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CmiMenuItems(
    @SerializedName("menuItems")
    val menuItems: List<CmiMenuItem>
)
