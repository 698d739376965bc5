package co.sytalia.windylite.ui.forecast.toolbar

/**
 * The toolbar hides its favorite check box for Unknown rather than showing it unchecked.
 */
enum class FavoriteState {
    /**
     * Place is favorite
     */
    Favorite,

    /**
     * Place is not favorite
     */
    NotFavorite,

    /**
     * Favorite status of place is unknown
     */
    Unknown;
}
