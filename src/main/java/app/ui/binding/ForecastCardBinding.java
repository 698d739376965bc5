/*
 * Holds the views of a forecast card. They come either from the second constructor, which takes
 * typed views and fixes the variant, or from the first, which takes loosely typed views and an
 * explicit variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.forecast.DayForecastBackgroundView;

/**
 * The fields are typed as View so that one class can hold several card layouts. variant decides
 * which root class getRoot() casts to.
 */
public final class ForecastCardBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final AppCompatTextView title;
    public final View contentView;
    public final View button;
    public final View progressBar;
    public final View switchCompat;
    public final View toolbar;
    public final View seekBar;

    /**
     * Any int is accepted for variant: 0 selects a RelativeLayout root, 1 a ConstraintLayout, and
     * every other value the day forecast background view, so the caller must pass the value that
     * matches the real root.
     */
    public ForecastCardBinding(
            final ViewGroup root,
            final AppCompatTextView title,
            final View contentView,
            final View button,
            final View progressBar,
            final View switchCompat,
            final AppCompatTextView toolbar,
            final View seekBar,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.title = title;
        this.contentView = contentView;
        this.button = button;
        this.progressBar = progressBar;
        this.switchCompat = switchCompat;
        // The toolbar field is a View, so it can hold the text view passed to this constructor or
        // the Toolbar passed to the other one.
        this.toolbar = toolbar;
        this.seekBar = seekBar;
    }

    /**
     * This constructor always sets variant 0, which matches its RelativeLayout root in getRoot(). Its
     * argument order differs from the first constructor: button and progressBar come before title.
     */
    public ForecastCardBinding(
            final RelativeLayout root,
            final View button,
            final ProgressBar progressBar,
            final AppCompatTextView title,
            final RelativeLayout contentView,
            final SwitchCompat switchCompat,
            final Toolbar toolbar,
            final AppCompatSeekBar seekBar) {
        this.variant = 0;
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.title = title;
        this.contentView = contentView;
        this.switchCompat = switchCompat;
        this.toolbar = toolbar;
        this.seekBar = seekBar;
    }

    @Override
    public final View getRoot() {
        // The cast only checks the class: a root that does not match the variant throws
        // ClassCastException here, for example variant 1 with a RelativeLayout root.
        return switch (variant) {
            case 0 -> (RelativeLayout) root;
            case 1 -> (ConstraintLayout) root;
            default -> (DayForecastBackgroundView) root;
        };
    }
}
