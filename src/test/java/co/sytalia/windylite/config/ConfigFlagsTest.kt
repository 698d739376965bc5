package co.sytalia.windylite.config

import android.content.Context
import app.prefs.AbTestConfig
import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.repository.ConfigRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class ConfigFlagsTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun theServersFlagsLandInAbTestConfigAndGateTheTabs() {
        // A tabs flag left by an earlier config; the stand-in server's cynovikConfig says 0.
        graph.app.getSharedPreferences("ab_test_storage", Context.MODE_PRIVATE)
            .edit().putInt("ab_tabs_on_main", 1).commit()
        val abTestConfig = AbTestConfig(graph.app, graph.analytics)
        assertEquals(1, abTestConfig.getInt("month_forecast_position"))

        // id 52, with id 53: the constructor starts loading the config.
        val configManager = ConfigManager(
            abTestConfig,
            ConfigRepository(graph.data.windyApiFactory.apiServiceNoCache, graph.data.deviceIdProvider, graph.app, graph.debug)
        )

        assertTrue(graph.await { abTestConfig.getInt("month_forecast_position") == 0 })
        assertTrue(graph.await { configManager.resolveScreenType() == ScreenType.Flat })
    }
}
