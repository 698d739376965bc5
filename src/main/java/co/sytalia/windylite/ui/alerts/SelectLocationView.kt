/*
 * Compound view that inflates select_location_view into itself and shows a place name in its city
 * text view.
 */
package co.sytalia.windylite.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import com.cynovik.weather.R

class SelectLocationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val cityView : MaterialTextView

    init {
        // Inflation must come before findViewById, or the city view would not be found.
        inflate(context, R.layout.select_location_view, this)
        cityView = findViewById(R.id.city)
    }

    fun setPlaceName(placeName : String){
        cityView.text = placeName
    }

}
