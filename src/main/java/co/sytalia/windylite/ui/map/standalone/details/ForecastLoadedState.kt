/*
 * Holds display-ready forecast text and icons for a request; a null field makes the view hide that
 * element.
 */
package co.sytalia.windylite.ui.map.standalone.details

import android.graphics.drawable.Drawable

class ForecastLoadedState(
    request: ForecastDetailsRequest,
    location: String,

    temperature: String?,

    weatherState: String,
    val weatherStateIcon: Drawable?,

    weatherParam: String?,
    val weatherParamIcon: Drawable?,

    val windDirection: Float?,
): ForecastDetailsBase(request) {
    /**
     * String arguments are exposed as CharSequence for direct use as TextView text.
     */
    val location: CharSequence = location

    val temperature: CharSequence? = temperature

    val weatherState: CharSequence = weatherState

    val weatherParam: CharSequence? = weatherParam
}
