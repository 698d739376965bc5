/*
 * Builds, once at class load, a table indexed by FetchDataResult ordinal: Loading maps to 1, Error
 * to 2, Success to 3. The array is sized by values().length, so constants not listed stay 0, and
 * each listed entry that throws NoSuchFieldError is skipped independently.
 */
package co.sytalia.windylite.ui.map.standalone;

import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult;

// Ordinal lookup table for switching over FetchDataResult.
public abstract class MapFetchDataResultSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$forecast$mvvm$data$FetchDataResult;

    static {
        int[] map = new int[FetchDataResult.values().length];
        try {
            map[FetchDataResult.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FetchDataResult.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FetchDataResult.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$forecast$mvvm$data$FetchDataResult = map;
    }
}
