/*
 * Static, app-wide state: a set of views and a counter starting at 0, with no synchronization, so
 * callers must coordinate access.
 */
package co.sytalia.windylite.ui.forecast;

import android.view.View;

import java.util.HashSet;

public abstract class ForecastRegistry {

    public static final HashSet<View> pendingForecastIds = new HashSet<>();

    public static int visibleCount = 0;

}
