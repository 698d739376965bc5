/*
 * Inflates the forecast screen's layout and gathers its views into final fields, so the screen
 * reaches each view by name. inflate is the only way to create it. It inflates without attaching,
 * adds the view to the parent only if asked, then casts the root to DrawerLayout. It then looks up
 * every child through require, which throws at once when an id is missing. The drawer serves as
 * both the root and navigationDrawer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import co.sytalia.windylite.ui.forecast.toolbar.MainScreenToolbar;
import co.sytalia.windylite.ui.forecast.views.MainScreenBackground;
import co.sytalia.windylite.ui.util.DialogView;

import com.cynovik.weather.R;

/**
 * The views of the forecast screen (R.layout.fragment_forecast): the drawer with the favourites and
 * the screen's buttons, and the scrolling list of cards.
 */
public final class ForecastBinding implements androidx.viewbinding.ViewBinding {
    public final DrawerLayout root;
    public final DrawerLayout navigationDrawer;
    public final FrameLayout rootContainer;
    public final MainScreenBackground background;
    public final SwipeRefreshLayout swipeToRefresh;
    public final NestedScrollView forecastScrollView;
    public final LinearLayout widgetContainer;
    public final MainScreenToolbar forecastScreenToolbar;
    public final View loadProgress;
    public final DialogView blankView;
    public final DialogView reloadView;
    public final View myLocation;
    public final View searchButton;
    public final View searchOnMap;
    public final View widgetGuide;
    public final View settings;
    public final View feedback;
    public final RecyclerView favoritesList;
    public final View noFavoritesBlank;

    private ForecastBinding(final DrawerLayout root) {
        this.root = root;
        // The layout's root is the drawer itself, so both fields hold the same object.
        this.navigationDrawer = root;
        // Each lookup goes through require, so a view missing from the layout fails here at
        // binding time, not later as a null field.
        this.rootContainer = require(root, R.id.rootContainer);
        this.background = require(root, R.id.background);
        this.swipeToRefresh = require(root, R.id.swipeToRefresh);
        this.forecastScrollView = require(root, R.id.forecastScrollView);
        this.widgetContainer = require(root, R.id.widgetContainer);
        this.forecastScreenToolbar = require(root, R.id.forecastScreenToolbar);
        this.loadProgress = require(root, R.id.loadProgress);
        this.blankView = require(root, R.id.blankView);
        this.reloadView = require(root, R.id.reloadView);
        this.myLocation = require(root, R.id.myLocation);
        this.searchButton = require(root, R.id.searchButton);
        this.searchOnMap = require(root, R.id.searchOnMap);
        this.widgetGuide = require(root, R.id.widgetGuide);
        this.settings = require(root, R.id.settings);
        this.feedback = require(root, R.id.feedback);
        this.favoritesList = require(root, R.id.favoritesList);
        this.noFavoritesBlank = require(root, R.id.noFavoritesBlank);
    }

    /**
     * Same as Bindings.require. Because the cast is unchecked, a view of the wrong class shows up
     * as a ClassCastException at the assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(final View root, final int id) {
        final View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * parent must be non-null when attachToParent is true, since it is then passed to addView.
     */
    public static ForecastBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which the DrawerLayout cast below needs. Attaching is therefore done by hand afterwards.
        final View view = inflater.inflate(R.layout.fragment_forecast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root is not a DrawerLayout.
        return new ForecastBinding((DrawerLayout) view);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
