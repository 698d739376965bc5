package co.sytalia.windylite.ui.forecast

/**
 * The activity that hosts ForecastFragment: opens settings and the feedback mail for the drawer's
 * buttons.
 */
interface ForecastControlsHost {
    fun onSettingsClick()

    fun onFeedbackClick()
}
