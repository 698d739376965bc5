/*
 * Lookup tables that turn screen type and widget type constants into fixed case numbers for switch
 * statements. Each table is indexed by a constant's ordinal, so reordering the enums does not
 * change the number a constant maps to.
 */
package app.main;

import co.sytalia.windylite.config.main.screen.params.ScreenType;
import co.sytalia.windylite.ui.forecast.forecast.widgets.manager.WidgetType;

/**
 * Ordinal lookup tables for switches over screen types and forecast widget types.
 */
public abstract class WidgetSwitchMaps {
    /**
     * Only Tabs gets a number (1); every other screen type ordinal stays 0.
     */
    public static final int[] $SwitchMap$co$sytalia$windylite$config$main$screen$params$ScreenType;
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$forecast$forecast$widgets$manager$WidgetType;

    static {
        // The array is sized to the current enum, so every ordinal is a valid index. Slots that
        // are never set keep 0, which no case uses.
        int[] screenTypeMapping = new int[ScreenType.values().length];
        // If the constant no longer exists, NoSuchFieldError is swallowed and that slot stays 0,
        // so the class still loads.
        try {
            screenTypeMapping[ScreenType.Tabs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$config$main$screen$params$ScreenType = screenTypeMapping;
        // For example, WidgetType.Week maps to 3 whatever its ordinal is; PrecipitationMap is last
        // at 8.
        int[] widgetTypeMapping = new int[WidgetType.values().length];
        try {
            widgetTypeMapping[WidgetType.Now.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.Day.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.Week.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.MonthForecastButton.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.Pressure.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.HealthBanner.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.Health.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            widgetTypeMapping[WidgetType.PrecipitationMap.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$forecast$forecast$widgets$manager$WidgetType = widgetTypeMapping;
    }
}
