/*
 * Holds the views of the map's forecast popup: the content, location name, temperature, weather
 * state and parameter with their images, the progress bar, and the reload and more-info buttons.
 * Nothing is looked up here; the caller finds every view and passes it to the constructor. Unlike
 * the other bindings here, this class does not implement ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of view_map_forecast_details, the map's forecast popup. The inflated root is the popup
 * itself, so it is passed as both root and forecastDetailsPopup.
 */
public final class ForecastDetailsBinding {
    public final FrameLayout root;
    public final ConstraintLayout content;
    public final FrameLayout forecastDetailsPopup;
    public final AppCompatTextView locationName;
    public final AppCompatTextView moreInfo;
    public final ProgressBar progress;
    public final AppCompatTextView reloadButton;
    public final AppCompatTextView temperature;
    public final AppCompatTextView weatherParam;
    public final AppCompatImageView weatherParamImage;
    public final AppCompatImageView weatherStateImage;
    public final AppCompatTextView weatherStateText;

    /**
     * All twelve views must be passed in this exact order. None is checked, so a null argument
     * stays null in its field, and two views of the same type swapped by mistake are not caught.
     */
    public ForecastDetailsBinding(
            final FrameLayout root,
            final ConstraintLayout content,
            final FrameLayout forecastDetailsPopup,
            final AppCompatTextView locationName,
            final AppCompatTextView moreInfo,
            final ProgressBar progress,
            final AppCompatTextView reloadButton,
            final AppCompatTextView temperature,
            final AppCompatTextView weatherParam,
            final AppCompatImageView weatherParamImage,
            final AppCompatImageView weatherStateImage,
            final AppCompatTextView weatherStateText) {
        this.root = root;
        this.content = content;
        // Holds the same object as root when the caller follows the class comment.
        this.forecastDetailsPopup = forecastDetailsPopup;
        this.locationName = locationName;
        this.moreInfo = moreInfo;
        this.progress = progress;
        this.reloadButton = reloadButton;
        this.temperature = temperature;
        this.weatherParam = weatherParam;
        this.weatherParamImage = weatherParamImage;
        this.weatherStateImage = weatherStateImage;
        this.weatherStateText = weatherStateText;
    }

    /**
     * Not an override, so code that takes a ViewBinding cannot take this class.
     */
    public View getRoot() {
        return root;
    }
}
