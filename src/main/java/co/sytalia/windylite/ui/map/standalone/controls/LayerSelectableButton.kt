/*
 * Builds a selectable map-layer button that shows a layer's icon and localized title, tinting the
 * icon white normally and black when selected. Setting layerType reruns updateAppearance, which
 * also reassigns the view id, so the id always follows the current layer. The constructor adds the
 * icon and title views from its base class and draws the default Prate look. It then wires clicks
 * to mark the button selected and report its id to selectListener, and finally applies a layer
 * name from XML when fromString recognizes it.
 */
package co.sytalia.windylite.ui.map.standalone.controls

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.core.content.withStyledAttributes
import co.sytalia.windylite.StyleableAttributes
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.tint
import androidx.appcompat.content.res.AppCompatResources
import com.cynovik.weather.R
import map.controls.ext.LayerSelectableButtonBase
// android.view.View.LayerType (an annotation android-all exposes) would hide the import inside a View.
import cynovik.map.data.LayerType as MapLayerType
import javax.inject.Inject

class LayerSelectableButton : LayerSelectableButtonBase {

    companion object {

        const val DEFAULT_VALUE: Int = 0

        /** The id of the button for a layer. */
        fun buttonIdOf(layerType: MapLayerType): Int = when (layerType) {
            MapLayerType.Wind -> R.id.layer_wind_button
            MapLayerType.Prate -> R.id.layer_prate_button
            MapLayerType.AccumulatedPrate -> R.id.layer_accum_prate_button
        }

        /** A new copy of a layer's icon. */
        fun iconOf(context: Context, layerType: MapLayerType) = AppCompatResources.getDrawable(
            context,
            when (layerType) {
                MapLayerType.Wind -> R.drawable.ic_map_type_wind
                MapLayerType.Prate -> R.drawable.ic_map_type_prate
                MapLayerType.AccumulatedPrate -> R.drawable.ic_prate
            }
        )?.mutate()

    }

    @Inject
    lateinit var userData: UserDataRepository

    @Inject
    lateinit var config: ConfigManager

    var layerType: MapLayerType = MapLayerType.Prate
        set(value) {
            field = value
            updateAppearance()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(icon)
        addView(title)
        // Runs before the XML attribute is read, so a button without the attribute still gets the
        // Prate icon, title and id.
        updateAppearance()
        setOnClickListener {
            isSelected = true
            selectListener?.onSelect(id)
        }
        if (attrs != null) {
            context.withStyledAttributes(attrs, StyleableAttributes.LayerSelectableButton, defStyleAttr, DEFAULT_VALUE) {
                // Index 0 is the first attribute of the styleable; when fromString gives null,
                // layerType keeps its current value.
                MapLayerType.fromString(getString(0))?.let { layerType = it }
            }
        }
        id = buttonIdOf(layerType)
    }

    fun updateAppearance() {
        id = buttonIdOf(layerType)
        // Two separate copies are needed because each state gets a different tint, and tinting one
        // shared drawable would recolor both.
        val normalState = iconOf(context, layerType)?.also { it.tint(Color.WHITE) }
        val selectedState = iconOf(context, layerType)?.also { it.tint(Color.BLACK) }
        val selector = StateListDrawable()
        // Both icons are force-unwrapped, so a drawable that fails to load throws
        // NullPointerException here.
        selector.addState(intArrayOf(android.R.attr.state_selected), selectedState!!)
        selector.addState(intArrayOf(-android.R.attr.state_selected), normalState!!)
        icon.background = selector
        title.text = context.getString(
            when (layerType) {
                MapLayerType.Wind -> R.string.map_layer_type_wind
                MapLayerType.Prate -> R.string.map_layer_type_prate
                MapLayerType.AccumulatedPrate -> R.string.map_layer_type_accum_prate
            }
        )
    }
}
