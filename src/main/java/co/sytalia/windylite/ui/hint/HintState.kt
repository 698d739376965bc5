/*
 * The two states HintLayout switches between on each toggle.
 */
package co.sytalia.windylite.ui.hint

public enum class HintState {
    Collapsed, Expanded
}
