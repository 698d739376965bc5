package co.sytalia.windylite.widgets.launcher

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.widgets.launcher.list.WidgetPreset
import co.sytalia.windylite.widgets.launcher.list.WidgetPresets
import co.sytalia.windylite.widgets.launcher.list.WidgetPresetsAdapter
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The widget guide the forecast screen opens: the home-screen widgets the app offers, each with its
 * preview and size, the Pro ones marked while the user is not Pro.
 */
@AndroidEntryPoint
class WidgetLaunchActivity : Hilt_WidgetLaunchActivity() {

    private val viewModel: WidgetLaunchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_launch)

        findViewById<RecyclerView>(R.id.widgetPresets).apply {
            layoutManager = LinearLayoutManager(this@WidgetLaunchActivity)
            adapter = WidgetPresetsAdapter(
                WidgetPresets.presets.filterIsInstance<WidgetPreset>(),
                viewModel.userDataRepository.isPro()
            )
        }
    }
}
