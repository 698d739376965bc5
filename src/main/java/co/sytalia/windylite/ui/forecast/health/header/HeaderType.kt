/*
 * Three header states; HeaderView picks its title and subtitle colors from them.
 */
package co.sytalia.windylite.ui.forecast.health.header

enum class HeaderType {
    Past,
    Today,
    Future
}
