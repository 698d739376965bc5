/*
 * Lookup table that numbers only ClearSky (1) and Cloudy1 to Cloudy3 (2 to 4) for switch
 * statements over weather conditions.
 */
package forecast;

import co.sytalia.windylite.forecast.WeatherCondition;

/**
 * Ordinal lookup table for switches over the cloud cover weather conditions.
 */
public abstract class WeatherConditionSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$forecast$WeatherCondition;

    static {
        // Every other condition, such as the rain and snow levels, keeps 0 in this array, so a
        // switch using it falls to its default branch for them.
        int[] mapping = new int[WeatherCondition.values().length];
        try {
            mapping[WeatherCondition.ClearSky.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Cloudy1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Cloudy2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Cloudy3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$forecast$WeatherCondition = mapping;
    }
}
