/*
 * Enumerates the places a Pro offer can be opened from, each constant carrying a lowercase string.
 */
package co.sytalia.windylite.ui.pro

enum class ProFeature(private val str: String) {
    Onboarding("onboarding"),
    SalePush("sale_push"),
    MonthForecast("month_forecast"),
    MonthForecastTab("tab_month_forecast"),
    HourForecast("hour_forecast"),
    PressureForecast("hours_pressure_forecast"),
    PrateMap("prate_map"),
    PrateAlert("prate_alert"),
    WidgetOnMain("widget_on_main"),
    WidgetOnMap("banner_on_map"),
    WidgetOnHomeScreen("widget_on_home_screen"),
    WidgetFromInnerLauncher("widget_from_app"),
    Health("health_widget"),
    HealthBanner("health_pro_banner"),
    HealthJournal("health_journal"),
    WeatherAlert("weather_alert"),
    ProOnStart("pro_on_start");

    /**
     * Returns str, so string interpolation of SalePush yields "sale_push", while name still yields
     * "SalePush".
     */
    override fun toString(): String {
        return str
    }
}
