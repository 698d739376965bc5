/*
 * Configuration screen whose add action always saves the widget configuration, assigned before the
 * inherited onCreate runs.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration

import android.os.Bundle

class DefaultWidgetConfigurationActivity : WidgetConfigurationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        addWidgetFunction = {
            saveWidgetConfiguration()
        }

        super.onCreate(savedInstanceState)
    }
}
