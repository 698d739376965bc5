/*
 * Two named states, GONE and VISIBLE, for a set of buttons.
 */
package co.sytalia.windylite.ui.forecast.adapters

enum class ButtonsState {
    GONE,
    VISIBLE
}
