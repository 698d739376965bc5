/*
 * Builds, once at class load, a table indexed by LayerType ordinal in which only Wind maps to 1
 * and every other constant keeps 0.
 */
package co.sytalia.windylite.ui.map.legend.repository;

import cynovik.map.data.LayerType;

// Ordinal lookup table for switching over LayerType.
public abstract class LegendLayerTypeSwitchMap {
    public static final int[] $SwitchMap$cynovik$map$data$LayerType;

    static {
        int[] map = new int[LayerType.values().length];
        try {
            map[LayerType.Wind.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cynovik$map$data$LayerType = map;
    }
}
