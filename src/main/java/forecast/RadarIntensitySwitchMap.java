/*
 * Lookup table that gives each radar intensity a fixed case number for switch statements: None is
 * 1, Low 2, Moderate 3 and Heavy 4.
 */
package forecast;

import co.sytalia.windylite.ui.map.radar.RadarIntensity;

/**
 * Ordinal lookup table for switches over radar intensities.
 */
public abstract class RadarIntensitySwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$map$radar$RadarIntensity;

    static {
        // Sized by the enum's current length. A constant that is missing at run time is skipped by
        // its catch and leaves 0.
        int[] mapping = new int[RadarIntensity.values().length];
        try {
            mapping[RadarIntensity.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RadarIntensity.Low.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RadarIntensity.Moderate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RadarIntensity.Heavy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$map$radar$RadarIntensity = mapping;
    }
}
