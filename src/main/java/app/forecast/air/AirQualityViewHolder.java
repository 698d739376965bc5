/*
 * Holds the bar view and value text of one air quality row in a RecyclerView, with the
 * LinearLayout passed to the superclass as the row's root view.
 */
package app.forecast.air;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import co.sytalia.windylite.ui.forecast.health.air.AirQualityBarView;

public final class AirQualityViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final AirQualityBarView barView;
    public final AppCompatTextView valueText;

    /**
     * The two child views are kept as fields, so binding code does not have to look them up again.
     */
    public AirQualityViewHolder(AirQualityBarView airQualityBarView, AppCompatTextView appCompatTextView, LinearLayout linearLayout) {
        super(linearLayout);
        this.barView = airQualityBarView;
        this.valueText = appCompatTextView;
    }
}
