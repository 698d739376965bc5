/*
 * Builds two independent ordinal tables once at class load: MapCoverType Normal maps to 1 and
 * Satellite to 2, while for LayerType only Wind maps to 1. Every unlisted constant is 0.
 */
package co.sytalia.windylite.ui.map.standalone;

import co.sytalia.windylite.ui.map.standalone.controls.MapCoverType;

import cynovik.map.data.LayerType;

// Ordinal lookup tables for switching over MapCoverType and LayerType.
public abstract class MapSwitchMaps {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$map$standalone$controls$MapCoverType;
    public static final int[] $SwitchMap$cynovik$map$data$LayerType;

    static {
        int[] coverTypes = new int[MapCoverType.values().length];
        try {
            coverTypes[MapCoverType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coverTypes[MapCoverType.Satellite.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$map$standalone$controls$MapCoverType = coverTypes;
        // Sized from LayerType's own values, separately from coverTypes, so a constant missing
        // from one enum leaves the other table untouched.
        int[] layerTypes = new int[LayerType.values().length];
        try {
            layerTypes[LayerType.Wind.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cynovik$map$data$LayerType = layerTypes;
    }
}
