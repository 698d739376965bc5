/*
 * Builds, once at class load, a table indexed by PrateMode ordinal: Forecast maps to 1, Radar to
 * 2. A constant missing at run time is caught and left at 0.
 */
package co.sytalia.windylite.ui.map.standalone;

import co.sytalia.windylite.ui.map.settings.PrateMode;

// Ordinal lookup table for switching over PrateMode.
public abstract class PrateModeSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$map$settings$PrateMode;

    static {
        int[] map = new int[PrateMode.values().length];
        try {
            map[PrateMode.Forecast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PrateMode.Radar.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$map$settings$PrateMode = map;
    }
}
