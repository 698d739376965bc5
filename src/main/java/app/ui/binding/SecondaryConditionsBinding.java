/*
 * Inflates the secondary conditions layout, and its constructor looks up the wind, pressure,
 * humidity and air-quality views by ID. Unlike SearchBinding, no view is checked here. A missing
 * ID leaves its field null, and the failure only appears where that field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovik.weather.R;

/**
 * The views of R.layout.view_secondary_conditions, inflated into the conditions view that owns it.
 */
public final class SecondaryConditionsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final ImageView windDirection;
    public final TextView windParam;
    public final TextView pressureParam;
    public final TextView relativeHumidityParam;
    public final TextView aqIndexParam;

    private SecondaryConditionsBinding(final LinearLayout root) {
        this.root = root;
        this.windDirection = root.findViewById(R.id.windDirection);
        this.windParam = root.findViewById(R.id.windParam);
        this.pressureParam = root.findViewById(R.id.pressureParam);
        this.relativeHumidityParam = root.findViewById(R.id.relativeHumidityParam);
        this.aqIndexParam = root.findViewById(R.id.aqIndexParam);
    }

    public static SecondaryConditionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating detached makes view the layout root, which the LinearLayout cast below needs.
        // addView then attaches it when asked.
        final View view = inflater.inflate(R.layout.view_secondary_conditions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new SecondaryConditionsBinding((LinearLayout) view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
