package co.sytalia.windylite.ui.map.standalone.markers;

/**
 * Empty interface that declares no members of its own.
 */
public interface MarkerEntryPoint {
}
