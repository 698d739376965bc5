package co.sytalia.windylite.ui.pro

/**
 * Constants of the paywall screens.
 */
object BuyProFragment {
    /** How long a restore may run before it counts as finding nothing, in ms. */
    const val RESTORE_TIMEOUT = 10_000L
}
