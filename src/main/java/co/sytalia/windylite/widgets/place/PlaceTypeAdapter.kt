/*
 * Feeds the PlaceType values to a list, one row per enum constant. Each row's id equals the
 * constant's ordinal, so a click handler can map the id back to the constant. Every call to
 * getView builds a new white text view with padding.
 */
package co.sytalia.windylite.widgets.place

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import androidx.appcompat.widget.AppCompatTextView

import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

class PlaceTypeAdapter : BaseAdapter() {
    override fun getCount(): Int {
        return PlaceType.values().size
    }

    override fun getItem(position: Int): Any {
        return PlaceType.values()[position]
    }

    override fun getItemId(position: Int): Long {
        return PlaceType.values()[position].ordinal.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val tv = AppCompatTextView(parent.context, null)
        val type = PlaceType.values()[position]

        tv.text = type.getRepresentation(tv.context)
        val padding = ViewUtils.getDimension(tv.context, R.dimen.default_padding).toInt()

        tv.setPadding(padding, padding, padding, padding)

        // Multiplies 18 by the font scale density, so a scaledDensity of 2.0 gives 36 pixels;
        // toInt drops any fraction.
        val pixels = (18 * tv.context.resources.displayMetrics.scaledDensity).toInt()
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels.toFloat())

        tv.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)

        tv.setTextColor(Color.WHITE)
        return tv
    }
}
