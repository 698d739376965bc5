/*
 * Names two screen variants, Flat and Tabs, with no other members.
 */
package co.sytalia.windylite.config.main.screen.params

enum class ScreenType {
    Flat,
    Tabs
}
