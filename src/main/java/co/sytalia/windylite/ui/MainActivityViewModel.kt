/*
 * Turns the intent that launched the app into analytics events. A notification launch sends one
 * fixed event with no parameters. A widget launch also sends a bundle naming the widget type,
 * mapped from the widget's layout resource id. The view model also holds the collaborators that
 * the sync and syncAlerts extensions use.
 */
package co.sytalia.windylite.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.repository.alert.AlertSettingsRepository
import co.sytalia.windylite.userdata.UserDataRepository

import app.windy.messaging.MessagingManager

import com.cynovik.weather.R

import debug.DebugSettings

public class MainActivityViewModel(
    val context: Context,
    val config: ConfigManager,
    val userData: UserDataRepository,
    val alertSettingsRepository: AlertSettingsRepository,
    val analyticsManager: AnalyticsManager,
    val messagingManager: MessagingManager,
    val debug: DebugSettings
) : ViewModel() {
    /**
     * A null intent, a missing "source" extra or an unrecognised source value sends no event.
     */
    public fun handleLaunchIntent(intent:Intent?) {
        intent?.getStringExtra("source")?.let{ source ->
            when(source) {
                "actual_weather_notification" -> {
                    analyticsManager.sendEvent(null, "actual_weather_notification_launch")
                }
                "from_weather_widget" -> {
                    // Maps the layout of the widget that opened the app to its analytics name
                    val widgetSource = when(intent.getIntExtra("source_layout", R.layout.now_weather_widget)) {
                        // A missing source_layout defaults to now_weather_widget, which matches no
                        // branch, so it is reported as free_widget_default.
                        R.layout.now_weather_basic_widget -> "free_widget_small"
                        R.layout.now_weather_widget_default -> "pro_widget_small"
                        R.layout.widget_custom_slim -> "pro_widget_horizontal_slim"
                        R.layout.now_weather_widget_vertical -> "pro_widget_vertical"
                        R.layout.now_weather_widget_horizontal_big -> "pro_widget_horizontal_big"
                        R.layout.days_horizontal_big_widget -> "pro_widget_horizontal_with_days"
                        R.layout.days_vetical_widget -> "pro_widget_vertical_with_days"
                        else -> "free_widget_default"
                    }
                    // The widget type is the only parameter in the bundle, under the key
                    // weather_widget_type.
                    val params = Bundle()
                    params.putString("weather_widget_type", widgetSource)
                    analyticsManager.sendEvent(params, "weather_widget_launch")
                }
            }
        }
    }
}
