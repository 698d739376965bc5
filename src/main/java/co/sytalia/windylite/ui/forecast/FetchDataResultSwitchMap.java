/*
 * Builds, once at class load, a table indexed by FetchDataResult ordinal: Loading maps to 1, Error
 * to 2, and any other constant keeps 0.
 */
package co.sytalia.windylite.ui.forecast;

import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult;

// Ordinal lookup table for switching over FetchDataResult.
public abstract class FetchDataResultSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$forecast$mvvm$data$FetchDataResult;

    static {
        int[] map = new int[FetchDataResult.values().length];
        // If a listed constant is absent from the enum at run time, NoSuchFieldError is caught and
        // that entry stays 0, so the table still builds.
        try {
            map[FetchDataResult.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FetchDataResult.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$forecast$mvvm$data$FetchDataResult = map;
    }
}
