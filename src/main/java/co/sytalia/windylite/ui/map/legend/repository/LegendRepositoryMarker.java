package co.sytalia.windylite.ui.map.legend.repository;

/**
 * Receives the legend items MapLegendRepository builds.
 */
public interface LegendRepositoryMarker {
    void setLegendItems(LegendItemsResult legendItemsResult);
}
