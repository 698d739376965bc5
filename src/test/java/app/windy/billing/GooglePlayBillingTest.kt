/*
 * Exercises the billing chain under Robolectric. setUp builds GooglePlayBilling, wraps it in
 * BillingDataSource and then BillingState, and drains the main looper so their start-up work has
 * run before any test reads state. Each test then reads the loaded product details, drives a
 * purchase through buy(), or releases the client, and checks what BillingDataSource.stateFlow
 * holds. BillingClient's test switches, such as answerPaidForTest, hold across the process, so
 * they are reset before and after every test.
 */
package app.windy.billing

import android.app.Activity
import app.billing.result.BillingResult
import app.billing.result.Cancelled
import app.billing.result.Success
import app.windy.billing.client.google.GooglePlayBilling
import app.windy.billing.data.repository.billing.BillingDataSource
import app.windy.billing.data.repository.billing.ProductDetailsStateHolder
import app.windy.billing.data.state.product.ProductsState
import billing.DetailsSuccess
import billing2.BillingState
import co.sytalia.windylite.billing.v4.ProductListProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import debug.DebugSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import preferences.PreferencesProvider
import defaults.ConfigDefaults

/**
 * Billing as ProviderFactory builds it (ids 70-73, 40, 2): GooglePlayBilling on the Play Billing
 * stand-in, BillingDataSource, BillingState.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class GooglePlayBillingTest {

    /**
     * Assigned in setUp in this order: dataSource wraps billing, and billingState wraps
     * dataSource.
     */
    private lateinit var billing: GooglePlayBilling
    private lateinit var dataSource: BillingDataSource
    private lateinit var billingState: BillingState

    @Before
    fun setUp() {
        // Resets before building, so the new client starts from the default answer: a purchase
        // that is not paid.
        BillingClient.resetForTest()
        val debug = DebugSettings(PreferencesProvider(ConfigDefaults()))
        // Dispatchers.Main here is Robolectric's main looper, so these coroutines only advance
        // when a test idles it. SupervisorJob keeps one failed child from cancelling the rest.
        billing = GooglePlayBilling(
            RuntimeEnvironment.getApplication(), ProductListProvider(),
            CoroutineScope(SupervisorJob() + Dispatchers.Main), debug
        )
        dataSource = BillingDataSource(billing, debug, ProductDetailsStateHolder())
        billingState = BillingState(dataSource, debug)
        // The products test reads flow.value at once, with no waiting, so this drain must let
        // loading finish first.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Clears the paid answer that aPaidBuyIsPublishedAsAPurchase sets, so it does not reach a
     * later test.
     */
    @After
    fun tearDown() = BillingClient.resetForTest()

    private fun buy(sku: String) {
        // first throws NoSuchElementException if the registry has no product with this id.
        val details = billing.productRegistry.detailsMap.values.first { it.productId == sku }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription ("subs") needs an offer token, and the first offer's token is used; a
        // one-time product goes without one.
        if (details.productType == "subs") params.setOfferToken(details.subscriptionOfferDetails!![0].offerToken)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        billing.billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        // The purchase result comes back through the main looper, so this drain is needed before
        // callers read stateFlow.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun productsFromTheStoreReachTheProductsState() {
        // If the details have not loaded, this cast fails with a ClassCastException.
        val details = dataSource.productDetailsStateHolder.flow.value as DetailsSuccess
        val main = details.details.first { it.id == "pro_year_20_7d_trial" }
        assertEquals("$20.00", main.price)

        val products = runBlocking {
            // first() takes the first state that the filter emits, and the cast then requires it
            // to be Success.
            billingState.filter.getProductsState(dataSource.productDetailsStateHolder).first()
        } as ProductsState.Success
        assertTrue(products.products.any { it.id == "pro_forever_15" })
    }

    @Test
    fun aBuyEndsUnpaid() {
        buy("pro_year_20_7d_trial")
        // With no paid answer set, the flow ends as Cancelled.
        assertTrue(dataSource.stateFlow.value is Cancelled)
    }

    @Test
    fun restoreFindsNothing() {
        billing.release()
        ShadowLooper.idleMainLooper()
        // After release and a drain, nothing has been published, so the state stays Idle.
        assertEquals(BillingResult.Idle, dataSource.stateFlow.value)
    }

    @Test
    fun aPaidBuyIsPublishedAsAPurchase() {
        // Set before buy(). The one-time product needs no offer token.
        BillingClient.answerPaidForTest(true)
        buy("pro_forever_15")
        val success = dataSource.stateFlow.value as Success
        assertEquals("pro_forever_15", success.details.productDetails.id)
    }
}
