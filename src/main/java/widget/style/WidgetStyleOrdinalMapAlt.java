/*
 * Maps only Light to case 1; Dark and any other WidgetStyle keep 0 and go to a switch's default
 * branch.
 */
package widget.style;

import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle;

/**
 * Ordinal lookup table for switch statements over {@link WidgetStyle}.
 */
public abstract class WidgetStyleOrdinalMapAlt {
    public static final int[] $SwitchMap$co$sytalia$windylite$widgets$revised$data$enums$WidgetStyle;

    static {
        // Sized by values(), so every current ordinal is in range.
        int[] table = new int[WidgetStyle.values().length];
        try {
            table[WidgetStyle.Light.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$widgets$revised$data$enums$WidgetStyle = table;
    }
}
