/*
 * With no SerializedName, Gson matches JSON keys named from and to.
 */
package app.windy.network.data.archive.full.statistics

import androidx.annotation.Keep

@Keep
data class Grade(val from: Float, val to: Float)
