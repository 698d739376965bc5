/*
 * Keeps a fixed, ordered catalogue of eight widget presets, built once when the class loads. Each
 * WidgetPreset pairs a layout from R.layout with a second integer, a size label such as "3 x 2",
 * and a boolean. Callers read presets as a raw List, so each element comes out as Object and must
 * be cast to WidgetPreset.
 */
package co.sytalia.windylite.widgets.launcher.list;

import com.cynovik.weather.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WidgetPresets {

    /**
     * List returned by CollectionsKt.listOf, in declaration order. The raw type gives callers no
     * element type.
     */
    public static final List presets;

    static {
        // Labels repeat: three presets share "3 x 2" and two share "5 x 3", so a label alone does
        // not identify a preset. The boolean is false for the first two entries and true for the
        // remaining six. The second argument is R.drawable.widget_preview for the "3 x 1" entry
        // and an integer literal, passed as it stands, for every other entry.
        presets =
                CollectionsKt.listOf(
                        new WidgetPreset[]{
                                new WidgetPreset(
                                        R.layout.now_weather_basic_widget,
                                        2131231677,
                                        "1 x 1",
                                        false
                                ),
                                new WidgetPreset(
                                        R.layout.now_weather_widget,
                                        R.drawable.widget_preview,
                                        "3 x 1",
                                        false
                                ),
                                new WidgetPreset(
                                        R.layout.widget_custom_slim,
                                        2131231833,
                                        "4 x 1",
                                        true
                                ),
                                new WidgetPreset(
                                        R.layout.days_vetical_widget,
                                        2131231096,
                                        "3 x 2",
                                        true
                                ),
                                new WidgetPreset(
                                        R.layout.now_weather_widget_default,
                                        2131231834,
                                        "3 x 2",
                                        true
                                ),
                                new WidgetPreset(
                                        R.layout.now_weather_widget_horizontal_big,
                                        2131231835,
                                        "3 x 2",
                                        true
                                ),
                                new WidgetPreset(
                                        R.layout.now_weather_widget_vertical,
                                        2131231836,
                                        "5 x 3",
                                        true
                                ),
                                new WidgetPreset(
                                        R.layout.days_horizontal_big_widget,
                                        2131231097,
                                        "5 x 3",
                                        true
                                ),
                        }
                );
    }

}
