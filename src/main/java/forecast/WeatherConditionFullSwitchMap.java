/*
 * Lookup table that gives each of thirteen weather conditions a stable case number for switch
 * statements. It runs from ClearSky at 1 through the three cloudy, rain, snow and rain-and-snow
 * levels up to RainSnow3 at 13. It differs from the table in WeatherConditionSwitchMap, which
 * numbers only the first four conditions.
 */
package forecast;

import co.sytalia.windylite.forecast.WeatherCondition;

/**
 * Ordinal lookup table for switches over all weather conditions.
 */
public abstract class WeatherConditionFullSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$forecast$WeatherCondition;

    static {
        // Indexed by ordinal, so a lookup stays correct even if the constants are declared in a
        // different order. For example, Snow2 yields 9 wherever it sits in the enum.
        int[] mapping = new int[WeatherCondition.values().length];
        try {
            // Each assignment has its own catch, so one missing constant leaves only its own slot
            // at 0 and the rest of the table is still filled.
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
        try {
            mapping[WeatherCondition.Rain1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Rain2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Rain3.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Snow1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Snow2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.Snow3.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.RainSnow1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.RainSnow2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WeatherCondition.RainSnow3.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Any condition not listed here keeps the value 0.
        $SwitchMap$co$sytalia$windylite$forecast$WeatherCondition = mapping;
    }
}
