/*
 * Inflates the widget configuration screen's layout and holds its root plus the views the
 * configuration activity works with. inflate makes the root with no parent, then the constructor
 * looks up each view by id under that root. getRoot returns the view the caller sets as content.
 */
package com.cynovik.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cynovik.weather.R;

/**
 * Binding of activity_widget_configuration: style switch, transparency, place and add button.
 */
public final class ActivityWidgetConfigurationBinding {
    /**
     * Each field below holds whatever findViewById finds under root for its id. It is null when
     * the layout has no view with that id.
     */
    private final View root;
    public final Toolbar toolbar;
    public final SwitchCompat themeSelector;
    public final SeekBar transparency;
    public final LinearLayout locationSelector;
    public final TextView locationName;
    public final Button addButton;
    public final ProgressBar loading;

    private ActivityWidgetConfigurationBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        themeSelector = root.findViewById(R.id.themeSelector);
        transparency = root.findViewById(R.id.transparency);
        locationSelector = root.findViewById(R.id.locationSelector);
        locationName = root.findViewById(R.id.locationName);
        addButton = root.findViewById(R.id.addButton);
        loading = root.findViewById(R.id.loading);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityWidgetConfigurationBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the inflated root stays detached, and the caller adds
        // it, for example through setContentView(getRoot()).
        return new ActivityWidgetConfigurationBinding(
                inflater.inflate(R.layout.activity_widget_configuration, null, false));
    }
}
