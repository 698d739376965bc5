package co.sytalia.windylite.ui.map.standalone.markers;

import co.sytalia.windylite.ui.map.standalone.state.MarkerState;

/**
 * Told each new marker state MarkerLoader publishes.
 */
public interface MarkerEntryPoint {
    void onChange(MarkerState markerState);
}
