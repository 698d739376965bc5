/*
 * Builds, once at class load, a table indexed by LayerType ordinal: Prate maps to 1,
 * AccumulatedPrate to 2, Wind to 3. Other constants keep 0. A NoSuchFieldError for a missing
 * constant is swallowed per entry.
 */
package co.sytalia.windylite.ui.map.data;

import cynovik.map.data.LayerType;

// Ordinal lookup table for switching over LayerType.
public abstract class LayerTypeSwitchMap {
    public static final int[] $SwitchMap$cynovik$map$data$LayerType;

    static {
        int[] map = new int[LayerType.values().length];
        try {
            map[LayerType.Prate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LayerType.AccumulatedPrate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LayerType.Wind.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cynovik$map$data$LayerType = map;
    }
}
