/*
 * Looks up the views of one hour row once: time, info view, condition icon, bottom text,
 * wind-direction arrow and offset. The row's root is its DayForecastBackgroundView. bind is the
 * only way to create the binding, and getRoot returns that background view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.sytalia.windylite.ui.forecast.DayForecastBackgroundView;
import co.sytalia.windylite.ui.forecast.views.HourInfoView;

import com.cynovik.weather.R;

/**
 * One hour (or sunrise/sunset) row of the day and week lists (R.layout.view_hour_forecast_row).
 */
public final class HourForecastRowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root doubles as the background view, so there is no separate root field.
     */
    public final DayForecastBackgroundView forecastBackgroundView;
    public final TextView time;
    public final HourInfoView infoView;
    public final ImageView hourCondition;
    public final TextView bottomInfo;
    public final ImageView windDirection;
    public final View offset;

    /**
     * Lookups are unchecked: an id missing from the layout leaves its field null.
     */
    private HourForecastRowBinding(final DayForecastBackgroundView root) {
        this.forecastBackgroundView = root;
        this.time = root.findViewById(R.id.time);
        this.infoView = root.findViewById(R.id.infoView);
        this.hourCondition = root.findViewById(R.id.hourCondition);
        this.bottomInfo = root.findViewById(R.id.bottomInfo);
        this.windDirection = root.findViewById(R.id.windDirection);
        this.offset = root.findViewById(R.id.offset);
    }

    /**
     * Throws ClassCastException unless the view is a DayForecastBackgroundView.
     */
    public static HourForecastRowBinding bind(final View view) {
        return new HourForecastRowBinding((DayForecastBackgroundView) view);
    }

    @Override
    public final View getRoot() {
        return forecastBackgroundView;
    }
}
