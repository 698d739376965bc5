/*
 * Names five analytics systems as constants: Windy, Platform, Facebook, Appsflyer and Amplitude.
 */
package app.windy.analytics.domain

enum class AnalyticsSystemType {
    Windy,
    Platform,
    Facebook,
    Appsflyer,
    Amplitude
}
