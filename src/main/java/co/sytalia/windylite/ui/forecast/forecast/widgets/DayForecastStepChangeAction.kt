/*
 * Rebuilds the widget's forecast items from its current forecast, and does nothing while that
 * forecast is null.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

private class DayForecastStepChangeAction(
    private val widget: DayForecastMainScreenWidget
) : () -> Unit {
    override fun invoke() {
        widget.forecast?.let {
            widget.updateForecastItems(widget.createEntryList(it))
        }
    }
}
