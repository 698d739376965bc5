/*
 * Provides a title-only button for choosing a map cover type. Its view id comes from
 * ForecastUtils.getCoverTypeId, and updateTitle refreshes it whenever coverType changes. The XML
 * attribute is matched case-insensitively against "normal" and "satellite", and any other value or
 * a missing one leaves the default Normal.
 */
package co.sytalia.windylite.ui.map.standalone.controls

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.withStyledAttributes
import app.forecast.ForecastUtils
import co.sytalia.windylite.StyleableAttributes
import com.cynovik.weather.R
import java.util.Locale

class TypeSelectableButton : MapSelectableButton {

    companion object {

        const val DEFAULT_VALUE: Int = 0

        /** The id of the button for a cover type. */
        fun buttonIdOf(coverType: MapCoverType): Int = ForecastUtils.getCoverTypeId(coverType)

    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Only the title is added; the icon built by the base class stays out of the layout.
        addView(title)
        updateTitle()
        if (attrs != null) {
            context.withStyledAttributes(attrs, StyleableAttributes.TypeSelectableButton, defStyleAttr, DEFAULT_VALUE) {
                // Lowercases using the device locale before comparing with the two known names.
                val mapCoverType = when (getString(0)?.lowercase(Locale.getDefault())) {
                    "normal" -> MapCoverType.Normal
                    "satellite" -> MapCoverType.Satellite
                    else -> null
                }
                mapCoverType?.let { coverType = it }
            }
        }
        // A click marks this button selected and reports its id, so a containing MapControlList
        // can clear the other buttons.
        setOnClickListener {
            isSelected = true
            selectListener?.onSelect(id)
        }
        id = ForecastUtils.getCoverTypeId(coverType)
    }

    var coverType: MapCoverType = MapCoverType.Normal
        set(value) {
            field = value
            updateTitle()
        }

    fun updateTitle() {
        id = ForecastUtils.getCoverTypeId(coverType)
        title.text = context.getString(
            when (coverType) {
                MapCoverType.Normal -> R.string.map_cover_type_normal
                MapCoverType.Satellite -> R.string.map_cover_type_satellite
            }
        )
    }
}
