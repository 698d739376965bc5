package widget.style

import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle
import com.google.android.gms.maps.model.LatLng

/**
 * One widget's settings as the configuration screen edits them and the update reads them back.
 */
data class WidgetConfig(
    val widgetId: Int,
    val style: WidgetStyle,
    val transparency: Float,
    val name: String?,
    val location: LatLng?,
    val isMyLocation: Boolean
)
