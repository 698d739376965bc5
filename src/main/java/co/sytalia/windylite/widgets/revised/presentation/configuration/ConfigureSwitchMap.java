/*
 * Builds two static tables, filled once at class load, that turn an enum constant's ordinal into a
 * fixed case number. They serve switches over WidgetConfigureDataLoadingState and PlaceType, so
 * the case numbers stay stable even if the enums' declaration order changes.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration;

import co.sytalia.windylite.widgets.place.PlaceType;

// Ordinal lookup tables for switches over the loading state and place type enums.
public abstract class ConfigureSwitchMap {

    public static final int[] $SwitchMap$co$sytalia$windylite$widgets$revised$presentation$configuration$WidgetConfigureDataLoadingState;
    public static final int[] $SwitchMap$co$sytalia$windylite$widgets$place$PlaceType;

    static {
        // Each table is sized from values(), so every ordinal is a valid index, and slots never
        // written stay 0. Example: loadingStates[Success.ordinal()] holds 3, so a switch on
        // Success goes to case 3 wherever Success is declared.
        int[] loadingStates = new int[WidgetConfigureDataLoadingState.values().length];
        try {
            // NoSuchFieldError is caught and ignored, so a missing constant leaves its slot at 0
            // instead of failing class initialization.
            loadingStates[WidgetConfigureDataLoadingState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[WidgetConfigureDataLoadingState.Progress.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[WidgetConfigureDataLoadingState.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[WidgetConfigureDataLoadingState.Failed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$widgets$revised$presentation$configuration$WidgetConfigureDataLoadingState = loadingStates;
        int[] placeTypes = new int[PlaceType.values().length];
        try {
            placeTypes[PlaceType.Current.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placeTypes[PlaceType.Select.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$widgets$place$PlaceType = placeTypes;
    }
}
