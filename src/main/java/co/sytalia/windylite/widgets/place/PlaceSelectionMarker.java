package co.sytalia.windylite.widgets.place;

/**
 * The host of SelectPlaceDialogFragment: told which kind of place the user picked.
 */
public interface PlaceSelectionMarker {
    void onPlaceTypeSelected(PlaceType placeType);
}
