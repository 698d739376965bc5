package co.sytalia.windylite.ui.pro

/**
 * Restore purchases: running, or ended without a purchase to restore.
 */
enum class RestoreState {
    LOADING, ERROR
}
