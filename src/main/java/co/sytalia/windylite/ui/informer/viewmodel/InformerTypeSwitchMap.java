/*
 * Builds, once at class load, a table indexed by InformerType ordinal: AQI maps to 1, UV to 2,
 * GEOMAGNETIC to 3. Any constant not listed, or missing at run time, stays 0, so a lookup for it
 * matches no numbered case.
 */
package co.sytalia.windylite.ui.informer.viewmodel;

import co.sytalia.windylite.ui.informer.InformerType;

// Ordinal lookup table for switching over InformerType.
public abstract class InformerTypeSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$informer$InformerType;

    static {
        int[] map = new int[InformerType.values().length];
        try {
            map[InformerType.AQI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InformerType.UV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[InformerType.GEOMAGNETIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$informer$InformerType = map;
    }
}
