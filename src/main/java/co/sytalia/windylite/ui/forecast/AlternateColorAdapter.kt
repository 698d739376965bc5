/*
 * Base RecyclerView adapter that paints rows in alternating colors. onBindViewHolder finds each
 * row's ForecastBackgroundView through findBackgroundView, colors it by position parity, resets
 * its alpha when isSolidAlpha is true, and then hands the holder to the subclass's
 * onBindAlternateColorViewHolder for its content. Subclasses supply the view lookup, the odd-row
 * color and the content binding.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.ui.forecast.adapters.ForecastPlacesAdapter
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R

abstract class AlternateColorAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected abstract fun findBackgroundView(holder: RecyclerView.ViewHolder): ForecastBackgroundView?

    protected open fun isSolidAlpha(): Boolean = this is ForecastPlacesAdapter

    protected abstract fun getMainColor(): Int

    protected abstract fun onBindAlternateColorViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    var alternativeColor: Int = ViewUtils.getColorCompat(context, R.color.colorPrimaryDark)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        findBackgroundView(holder)?.apply {
            // Even positions take alternativeColor and odd ones getMainColor(): rows 0 and 2 get
            // alternativeColor, row 1 the main color. A null background view skips the coloring,
            // but the content is still bound.
            setColor(if (position%2 == 0) alternativeColor else getMainColor())
            if(isSolidAlpha()) {
                resetAlpha()
            }
            setColor(if (position % 2 == 0) alternativeColor else getMainColor())
        }
        onBindAlternateColorViewHolder(holder, position)
    }

}
