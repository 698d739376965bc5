/*
 * Routes checked-state changes by `kind`, casting `target` to what that kind expects: 0 a debug
 * activity, 1 a day-forecast widget, 2 a Boolean callback, 3 a widget configuration activity. A
 * wrong target type for a kind throws a ClassCastException.
 */
package co.sytalia.windylite.ui.debug

import android.widget.CompoundButton
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.ui.forecast.forecast.widgets.DayForecastMainScreenWidget
import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle
import co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationActivity
import co.sytalia.windylite.ui.pro.BuyProActivity
import com.google.android.material.chip.Chip
import app.windy.settings.AppSettings
import widget.style.WidgetConfig

/**
 * `kind` selects the branch and fixes the type `target` must have, so each pair must be built
 * together.
 */
class ToggleListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                // Kind 0 writes the switch's state straight to the user's pro flag.
                activity.userDataRepository.setPro(isChecked)
            }
            1 -> {
                val forecastWidget = target as DayForecastMainScreenWidget
                val step: ForecastStep
                if (isChecked) {
                    // Turning hourly on while hour forecast is enabled and the user isn't pro
                    // flips the switch back, keeps the 3-hour step and opens the purchase screen.
                    if (forecastWidget.isHourForecastEnabled && !forecastWidget.userData.isPro()) {
                        forecastWidget.switchView.isChecked = !isChecked
                        step = ForecastStep.Hour3
                        forecastWidget.context.startActivity(
                            BuyProActivity.createIntent(
                                forecastWidget.context,
                                arrayListOf(
                                    *arrayOf(
                                        "HourForecast"
                                    )
                                )
                            )
                        )
                    } else {
                        step = ForecastStep.Hour
                        forecastWidget.analyticsManager.sendEvent(null, "forecast_1_h_enabled")
                    }
                } else {
                    step = ForecastStep.Hour3
                    forecastWidget.analyticsManager.sendEvent(null, "forecast_3_h_enabled")
                }
                // Every path of kind 1 sets a step, so the setting is written on each toggle,
                // including a refused one.
                AppSettings.forecastStep = step
            }
            2 -> {
                val function = target as (Boolean) -> Unit
                // `isPressed` is true only during a user press, so a state set from code doesn't
                // run the callback.
                if (button.isPressed) {
                    function(isChecked)
                }
            }
            3 -> {
                val activity = target as WidgetConfigurationActivity
                val liveConfig = activity.viewModel.widgetState
                val config =
                    liveConfig.value as WidgetConfig?
                config?.let {
                    // Swaps Dark and Light. The new style goes back by copying the config into the
                    // LiveData. A null config leaves everything unchanged.
                    val style = when (it.style) {
                        WidgetStyle.Dark -> {
                            WidgetStyle.Light
                        }
                        WidgetStyle.Light -> {
                            WidgetStyle.Dark
                        }
                    }
                    liveConfig.value = it.copy(style = style)
                }
            }
            else -> {
                // A Chip's own checked-change handling (its group, then its listener): the Material
                // library runs it itself.
            }
        }
    }
}
