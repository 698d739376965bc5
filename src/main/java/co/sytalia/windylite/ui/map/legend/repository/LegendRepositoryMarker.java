package co.sytalia.windylite.ui.map.legend.repository;

/**
 * Empty marker interface with no members for implementers to provide.
 */
public interface LegendRepositoryMarker {
}
