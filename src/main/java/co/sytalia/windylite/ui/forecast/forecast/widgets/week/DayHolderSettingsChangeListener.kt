/*
 * A no-argument callback that makes its DayHolder rebuild its entries. WeekForecastAdapter keeps
 * it in AppSettings.onChangeListeners while the holder is attached.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

class DayHolderSettingsChangeListener(private val holder: DayHolder) : Function0<Unit> {
    override fun invoke() {
        holder.updateEntries()
    }
}
