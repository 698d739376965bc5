/*
 * Same numbering as LayerTypeOrdinalMap: Wind 1, Prate 2, AccumulatedPrate 3, any other LayerType
 * 0, kept as a separate table for a second set of switches.
 */
package map.controls.ext;

import cynovik.map.data.LayerType;

/**
 * Ordinal lookup table for switch statements over {@link LayerType}.
 */
public abstract class LayerTypeOrdinalMapAlt {
    public static final int[] $SwitchMap$cynovik$map$data$LayerType;

    static {
        // Sized by values() so every current ordinal is in range; unlisted slots default to 0.
        int[] table = new int[LayerType.values().length];
        try {
            table[LayerType.Wind.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[LayerType.Prate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[LayerType.AccumulatedPrate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cynovik$map$data$LayerType = table;
    }
}
