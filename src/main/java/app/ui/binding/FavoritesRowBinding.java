/*
 * Looks up the views of one favourite row once, so callers can set the place name, description,
 * temperature, weather icon and background without searching the row each time. bind is the only
 * way to create it, and the row's root view is what getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.sytalia.windylite.ui.forecast.ForecastBackgroundView;

import com.cynovik.weather.R;

/**
 * One favourite of the drawer (R.layout.view_navigation_drawer_item).
 */
public final class FavoritesRowBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ForecastBackgroundView forecastBackgroundView;
    public final View bg;
    public final TextView tvPlaceName;
    public final TextView tvPlaceDescription;
    public final TextView tvTemperature;
    public final ImageView imgWeather;

    /**
     * Lookups are unchecked, unlike ForecastBinding's: an id missing from the layout leaves its
     * field null rather than throwing.
     */
    private FavoritesRowBinding(final View root) {
        this.root = root;
        this.forecastBackgroundView = root.findViewById(R.id.forecastBackgroundView);
        this.bg = root.findViewById(R.id.bg);
        this.tvPlaceName = root.findViewById(R.id.tvPlaceName);
        this.tvPlaceDescription = root.findViewById(R.id.tvPlaceDescription);
        this.tvTemperature = root.findViewById(R.id.tvTemperature);
        this.imgWeather = root.findViewById(R.id.imgWeather);
    }

    /**
     * Accepts any view as the row, with no cast or check of its class.
     */
    public static FavoritesRowBinding bind(final View view) {
        return new FavoritesRowBinding(view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
