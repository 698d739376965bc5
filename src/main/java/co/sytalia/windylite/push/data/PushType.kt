/*
 * Lists three push kinds: Default, WeatherAlert and WebUrl, in that ordinal order.
 */
package co.sytalia.windylite.push.data

enum class PushType {
    Default,

    WeatherAlert,

    WebUrl,
}
