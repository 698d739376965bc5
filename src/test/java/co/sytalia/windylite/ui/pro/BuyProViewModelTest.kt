/*
 * Builds the paywall's view model by hand and checks the one-shot effects it emits. The billing
 * chain is BillingClient, then GooglePlayBilling, then BillingDataSource, then BillingState. The
 * registration chain is WindyApiContext, then BillingApiWrapper, then PurchaseRepository, then
 * RegisterPurchaseUseCase. These, with ConfigManager and CynovikSessionManager, all draw on one
 * AnalyticsGraph and are handed to BuyProViewModel in setUp. tearDown undoes this in the opposite
 * order. Each test starts collecting effectFlow before it acts, then waits through graph.await
 * before asserting on the collected list.
 */
package co.sytalia.windylite.ui.pro

import app.prefs.AbTestConfig
import app.windy.analytics.AnalyticsGraph
import app.windy.billing.client.google.GooglePlayBilling
import app.windy.billing.data.register.RegisteredPurchaseRepository
import app.windy.billing.data.repository.billing.BillingDataSource
import app.windy.billing.data.repository.billing.ProductDetailsStateHolder
import app.windy.billing.data.repository.billing.PurchaseRepository
import app.windy.billing.domain.purchase.RegisterPurchaseUseCase
import app.logging.AnalyticsEventFactory
import app.windy.network.wrapper.BillingApiWrapper
import api.WindyApiContext
import billing2.BillingState
import co.sytalia.windylite.billing.v4.ProductListProvider
import co.sytalia.windylite.billing.v4.RegisteredPurchasesDataStore
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.core.AppDebugSettings
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.repository.ConfigRepository
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import store.AppStoreNameMapper

/**
 * The paywall's view model as SwitchingProvider case 1 builds it, on billing (ids 70-73), the
 * purchase repositories (ids 74-76), config (ids 52-53) and the session (id 50) over the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class BuyProViewModelTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph: app, user
     * data and scope are never carried over between tests.
     */
    private val graph = AnalyticsGraph()
    private lateinit var dataSource: BillingDataSource
    private lateinit var viewModel: BuyProViewModel
    /**
     * The main dispatcher collects effects. The scope is cancelled in tearDown, so no collector
     * outlives its test.
     */
    private val effectScope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // Billing is reset here and again in tearDown, so no client state from an earlier test
        // reaches the billing built below.
        BillingClient.resetForTest()
        val billing = GooglePlayBilling(
            graph.app, ProductListProvider(), CoroutineScope(SupervisorJob() + Dispatchers.Main), graph.debug
        )
        dataSource = BillingDataSource(billing, graph.debug, ProductDetailsStateHolder())
        val windyApiContext = WindyApiContext(graph.data.userDataProvider, AppDebugSettings(graph.debug), AppStoreNameMapper(), graph.debug)
        val registerPurchaseUseCase = RegisterPurchaseUseCase(
            PurchaseRepository(BillingApiWrapper(windyApiContext, graph.debug, AnalyticsEventFactory()), graph.debug),
            RegisteredPurchaseRepository(RegisteredPurchasesDataStore(graph.app))
        )
        val config = ConfigManager(
            AbTestConfig(graph.app, graph.analytics),
            ConfigRepository(graph.data.windyApiFactory.apiServiceNoCache, graph.data.deviceIdProvider, graph.app, graph.debug)
        )
        viewModel = BuyProViewModel(
            graph.app, BillingState(dataSource, graph.debug), registerPurchaseUseCase, graph.userData,
            graph.analytics, config, CynovikSessionManager(graph.app, graph.analytics, SessionRepository(graph.app), graph.scope),
            graph.debug
        )
        // Runs whatever the constructors posted to the main looper, so the view model's starting
        // state has settled before a test acts.
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        // The collector stops first, then billing is reset and the graph stopped, reversing the
        // order of setUp.
        effectScope.cancel()
        BillingClient.resetForTest()
        graph.stop()
    }

    /**
     * Returns a list that keeps filling as effects arrive. Call it before the action, so the
     * collector is already running when the action emits.
     */
    private fun effects(): List<BuyProEffect> {
        val effects = mutableListOf<BuyProEffect>()
        viewModel.effectFlow.onEach { effects.add(it) }.launchIn(effectScope)
        return effects
    }

    @Test
    fun aRestoreFindsNothingAndSaysSo() {
        val effects = effects()
        // A restore while billing knows no purchases: the only expected effect is
        // PurchaseNotFound, the restore state becomes ERROR and the user stays free.
        viewModel.restorePurchases()

        // Asserting on the await turns a timeout into its own failure, before the list comparison
        // below is reached.
        assertTrue(graph.await { effects.isNotEmpty() })
        assertEquals(listOf(BuyProEffect.PurchaseNotFound), effects)
        assertEquals(RestoreState.ERROR, viewModel.uiState.value.restoreState)
        assertFalse(graph.userData.isPro())
    }

    @Test
    fun becomingProClosesThePaywall() {
        val effects = effects()
        // Pro is set from outside the view model. The test expects the view model to see the
        // change in user data and answer with Close as its first effect.
        graph.userData.setPro(true)

        assertTrue(graph.await { effects.isNotEmpty() })
        assertEquals(BuyProEffect.Close, effects[0])
    }
}
