/*
 * Inflates the primary conditions layout and holds typed references to its temperature, max, min,
 * feels-like and atmosphere text views. Each field is looked up once, when the binding is
 * constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovik.weather.R;

/**
 * The views of R.layout.view_primary_conditions, inflated into the conditions view that owns it.
 */
public final class PrimaryConditionsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView temperature;
    public final TextView temperatureMax;
    public final TextView temperatureMin;
    public final TextView feelLike;
    public final TextView atmosphere;

    /**
     * Private, so a binding is only made by inflate, from a freshly inflated root.
     */
    private PrimaryConditionsBinding(final LinearLayout root) {
        this.root = root;
        // Each field is whatever findViewById returns for its id in the inflated tree.
        this.temperature = root.findViewById(R.id.temperature);
        this.temperatureMax = root.findViewById(R.id.temperatureMax);
        this.temperatureMin = root.findViewById(R.id.temperatureMin);
        this.feelLike = root.findViewById(R.id.feelLike);
        this.atmosphere = root.findViewById(R.id.atmosphere);
    }

    public static PrimaryConditionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot set to false returns the layout's own root rather than the
        // parent. The root is added to the parent afterwards only when asked, so parent must be
        // non-null whenever attachToParent is true.
        final View view = inflater.inflate(R.layout.view_primary_conditions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the layout's root element to be a LinearLayout.
        return new PrimaryConditionsBinding((LinearLayout) view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
