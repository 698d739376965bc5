/*
 * Maps WidgetStyle ordinals to switch case numbers: Dark 1, Light 2, and any other constant 0.
 */
package widget.style;

import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle;

/**
 * Ordinal lookup table for switch statements over {@link WidgetStyle}.
 */
public abstract class WidgetStyleOrdinalMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$widgets$revised$data$enums$WidgetStyle;

    static {
        int[] table = new int[WidgetStyle.values().length];
        // Each entry stands alone, so a NoSuchFieldError for one constant still leaves the other
        // filled.
        try {
            table[WidgetStyle.Dark.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[WidgetStyle.Light.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$widgets$revised$data$enums$WidgetStyle = table;
    }
}
