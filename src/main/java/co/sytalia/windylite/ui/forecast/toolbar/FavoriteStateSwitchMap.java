/*
 * Builds, once at class load, a table indexed by FavoriteState ordinal: Favorite maps to 1,
 * NotFavorite to 2. A constant missing at run time is caught and left at 0.
 */
package co.sytalia.windylite.ui.forecast.toolbar;

// Ordinal lookup table for switching over FavoriteState.
public abstract class FavoriteStateSwitchMap {
    public static final int[] $SwitchMap$co$sytalia$windylite$ui$forecast$toolbar$FavoriteState;

    static {
        int[] map = new int[FavoriteState.values().length];
        try {
            map[FavoriteState.Favorite.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteState.NotFavorite.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$sytalia$windylite$ui$forecast$toolbar$FavoriteState = map;
    }
}
