/*
 * Single-method callback that is handed the PlaceInfo of a selected place.
 */
package co.sytalia.windylite.ui.search.list;

import co.sytalia.windylite.repository.location.PlaceInfo;

public interface PlaceSelectionListener {
    void onPlaceSelected(PlaceInfo placeInfo);
}
