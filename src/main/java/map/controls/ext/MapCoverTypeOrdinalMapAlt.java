/*
 * Same numbering as MapCoverTypeOrdinalMap, Normal 1 and Satellite 2, kept as a separate table for
 * another group of switches.
 */
package map.controls.ext;

import co.sytalia.windylite.ui.map.standalone.controls.MapCoverType;

/**
 * Ordinal lookup table for switch statements over {@link MapCoverType}.
 */
public abstract class MapCoverTypeOrdinalMapAlt {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$map$standalone$controls$MapCoverType;

    static {
        // The index is ordinal(), so reordering the enum changes which slots are used but not the
        // case numbers read from them.
        int[] table = new int[MapCoverType.values().length];
        try {
            table[MapCoverType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[MapCoverType.Satellite.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$map$standalone$controls$MapCoverType = table;
    }
}
