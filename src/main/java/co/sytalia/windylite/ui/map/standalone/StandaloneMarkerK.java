package co.sytalia.windylite.ui.map.standalone;

/** Entry-point marker of a component of the app graph; it declares no members. */
public interface StandaloneMarkerK {
}
