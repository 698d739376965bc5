package co.sytalia.windylite.widgets.place;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface PlaceSelectionMarker {
}
