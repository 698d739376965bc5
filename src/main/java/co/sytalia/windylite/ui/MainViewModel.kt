/*
 * Ties the deeplink processor to the deeplink manager for as long as this ViewModel lives, and
 * turns launch intents into analytics events. On creation it registers the processor as a listener
 * under the manager's lock and replays any pending actions. SkipPaywall codes go to
 * web2WebManager, and PromoCode actions go into the promoUpdates channel. It then clears the
 * backlog and connects. onCleared undoes this in the same order: it removes the listener under the
 * same lock, then disconnects.
 */
package co.sytalia.windylite.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModel

import app.windy.messaging.WindyMessagingManager

import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.domain.deeplink.DeeplinkDependencies
import co.sytalia.windylite.repository.alert.AlertSettingsRepository
import co.sytalia.windylite.userdata.UserDataRepository

import com.cynovik.weather.R

import debug.DebugSettings

import app.paywall.PromoCode
import app.paywall.SkipPaywall

import kotlinx.coroutines.flow.receiveAsFlow

class MainViewModel(
    val context: Context,
    val config: ConfigManager,
    val userData: UserDataRepository,
    val alertSettingsRepository: AlertSettingsRepository,
    val analyticsManager: CynoVikAnalyticsManager,
    val messagingManager: WindyMessagingManager,
    val deeplinkProcessor: DeeplinkDependencies,
    val sessionManager: CynovikSessionManager,
    val debug: DebugSettings
) : ViewModel() {

    /**
     * The promo the main screen offers; MainActivity shows it through DialogManager. Each promo
     * link, live or pending in DeeplinkManager, is offered once.
     */
    val promoUpdates = deeplinkProcessor.promoUpdates.receiveAsFlow()

    init {
        val deeplinkManager = deeplinkProcessor.deeplinkManager
        // Register the listener and hand it the actions that arrived before it was attached
        synchronized(deeplinkManager.lock) {
            deeplinkManager.listeners.add(deeplinkProcessor)
            if (deeplinkManager.pendingActions.isNotEmpty()) {
                // Pending actions of any type other than SkipPaywall or PromoCode are not
                // forwarded and are dropped when the list is cleared.
                for (action in deeplinkManager.pendingActions) {
                    if (action is SkipPaywall) {
                        deeplinkProcessor.web2WebManager.registerPromoCode(action.code)
                    } else if (action is PromoCode) {
                        // trySend does not suspend, so it can run inside the synchronized block;
                        // its result is not checked, so a promo the channel refuses is lost.
                        deeplinkProcessor.promoUpdates.trySend(action)
                    }
                }
                // Cleared inside the lock so a later listener is not handed the same actions again.
                deeplinkManager.pendingActions.clear()
            }
        }
        // Runs outside the lock, only after the listener is registered and the backlog has been
        // handed over.
        deeplinkProcessor.deeplinkManager.connect()
    }

    fun trackLaunchSource(intent: Intent?) {
        // A null intent, a missing "source" extra or any source value other than the two below
        // sends no event.
        intent?.getStringExtra("source")?.let {
            when (it) {
                "actual_weather_notification" -> {
                    analyticsManager.sendEvent(params = null, event = "actual_weather_notification_launch")
                }

                "from_weather_widget" -> {
                    // Kept when the layout id matches none of the branches; for example, a layout
                    // id absent from this list reports "free_widget_default".
                    var widgetType = "free_widget_default"
                    // When "source_layout" is missing, the fallback R.layout.now_weather_widget
                    // matches no branch, so the default type is reported.
                    when (intent.getIntExtra(
                        "source_layout",
                        R.layout.now_weather_widget
                    )) {
                        R.layout.now_weather_basic_widget -> widgetType =
                            "free_widget_small"

                        R.layout.now_weather_widget_vertical -> widgetType =
                            "pro_widget_vertical"

                        R.layout.now_weather_widget_default -> widgetType =
                            "pro_widget_small"

                        R.layout.now_weather_widget_horizontal_big -> widgetType =
                            "pro_widget_horizontal_big"

                        R.layout.days_horizontal_big_widget -> widgetType =
                            "pro_widget_horizontal_with_days"

                        R.layout.days_vetical_widget -> widgetType =
                            "pro_widget_vertical_with_days"

                        R.layout.widget_custom_slim -> widgetType =
                            "pro_widget_horizontal_slim"
                    }

                    analyticsManager.sendEvent(
                        params = Bundle().apply {
                            putString(
                                "weather_widget_type",
                                widgetType
                            )
                        },
                        event = "weather_widget_launch"
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        val deeplinkManager = deeplinkProcessor.deeplinkManager
        // Takes the same lock as init, so removal cannot interleave with registration and replay
        // of pending actions.
        synchronized(deeplinkManager.lock) {
            deeplinkManager.listeners.remove(deeplinkProcessor)
        }
        // Disconnects only after the listener is gone, mirroring the order used in init.
        deeplinkProcessor.deeplinkManager.disconnect()
    }
}
