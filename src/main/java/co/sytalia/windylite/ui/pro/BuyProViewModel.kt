package co.sytalia.windylite.ui.pro

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.google.GoogleBillingClient
import app.windy.billing.domain.purchase.RegisterPurchaseUseCase
import billing.BillingManager
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.core.BaseViewModel
import co.sytalia.windylite.core.session.SessionManager
import co.sytalia.windylite.ui.pro.carousel.CarouselFeature
import co.sytalia.windylite.userdata.UserDataObserver
import co.sytalia.windylite.userdata.UserDataRepository
import com.android.billingclient.api.BillingFlowParams
import debug.DebugSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class BuyProViewModel(
    private val context: Context,
    private val billingManager: BillingManager,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase,
    private val userDataRepository: UserDataRepository,
    private val analyticsManager: AnalyticsManager,
    private val config: ConfigManager,
    private val sessionManager: SessionManager,
    private val debug: DebugSettings
) : BaseViewModel<BuyProEvent, BuyProState, BuyProEffect>(), UserDataObserver {
    var sourceScreen: SourceScreen? = null
    var referredScreen: String = ""

    var products = emptyList<ProductDetails>()

    /**
     * Read once per view model; later changes to the count are not seen.
     */
    val launchCount: Int by lazy {
        analyticsManager.buyProLaunchCount
    }

    val carouselItems = uiState.map { it.carouselItems }.distinctUntilChanged().asLiveData()

    val timerState = uiState.map { it.saleTime }.distinctUntilChanged().asLiveData()

    /**
     * Null is dropped, so nothing is emitted until a restore begins.
     */
    val restoreState = uiState.map { it.restoreState }.filterNotNull().distinctUntilChanged().asLiveData()

    /**
     * Pro status can close the screen through both the flow and onChanged, so Close may be sent
     * more than once.
     */
    init {
        userDataRepository.addObserver(this)
        launchIo {
            userDataRepository.userData.collect {
                if (it?.isPro == true) {
                    setEffect { BuyProEffect.Close }
                }
            }
        }
        launchIo {
            sessionManager.updateAccessToken()
        }
    }

    override fun onChanged(hasPro: Boolean) {
        if (hasPro) {
            setEffect { BuyProEffect.Close }
        }
    }

    override fun handleEvents(event: BuyProEvent) {
        val screen = event.sourceScreen
        sourceScreen = screen
        config.isSaleActive()
        val list = if (screen == SourceScreen.Onboarding) {
            listOf(
                CarouselFeature.CALENDAR.toItem(context),
                CarouselFeature.MAP.toItem(context),
                CarouselFeature.NOTIFICATION.toItem(context),
                CarouselFeature.HEALTH.toItem(context),
                CarouselFeature.CLOCK.toItem(context),
                CarouselFeature.ADS.toItem(context)
            )
        } else {
            // HEALTH is added when either test value is 1; CLOCK appears only on onboarding.
            if (config.testManager.getInt("ab_pro_health") == 1 || config.testManager.getInt(
                    "ab_pro_pressure"
                ) == 1
            ) {
                listOf(
                    CarouselFeature.CALENDAR.toItem(context),
                    CarouselFeature.MAP.toItem(context),
                    CarouselFeature.NOTIFICATION.toItem(context),
                    CarouselFeature.HEALTH.toItem(context),
                    CarouselFeature.ADS.toItem(context)
                )
            } else {
                listOf(
                    CarouselFeature.CALENDAR.toItem(context),
                    CarouselFeature.MAP.toItem(context),
                    CarouselFeature.NOTIFICATION.toItem(context),
                    CarouselFeature.ADS.toItem(context)
                )
            }

        }
        reduce {
            copy(carouselItems = list)
        }
    }

    override fun createInitialState() = BuyProState(
        products = null,
        carouselItems = null,
        progress = false,
        restoreState = null,
        isSale = config.isSaleActive(),
        isFakeSale = config.isFakeSaleVisible(),
        salePercent = if (config.isSaleActive()) {
            // The discount is scaled by 100 and truncated, e.g. 0.25 gives 25. A real sale wins
            // over the fake one, which always shows 50.
            100.times(
                config
                    .testManager
                    .saleProvider
                    .getSaleDetails()
                    .discount
            ).toInt()
        } else if (config.isFakeSaleVisible()) 50 else null,
        saleTime = config.testManager.saleProvider.getSaleDetails().saleTime,
        paywallNoTimer = config.testManager.getInt("ab_paywall_no_timer") == 1
    )

    fun launchBillingFlow(activity: FragmentActivity, productDetails: ProductDetails) {
        reduce {
            copy(progress = true)
        }
        analyticsManager.analytics.logBuyClick(referredScreen, launchCount, productDetails)

        // Throws ClassCastException when the repository's client is not a GoogleBillingClient.
        val googleBillingClient = billingManager.repository.client as GoogleBillingClient
        googleBillingClient.pendingPurchase = null
        googleBillingClient.purchasingProduct = productDetails
        // Play Billing details cached under the same product id
        val details = googleBillingClient.productsCache.products.values.find {
            it.productId == productDetails.productId
        }!!
        // The lookup above throws when no cached entry has this product id, so the cache must
        // already hold it.
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // Subscriptions need an offer token, and the first offer is always used; this throws when
        // the list is null or empty.
        if (details.productType == "subs") {
            productDetailsParamsBuilder.setOfferToken(details.subscriptionOfferDetails!![0].offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
            .build()
        val billingResult = googleBillingClient.billingClient.launchBillingFlow(activity, billingFlowParams)
        // Zero is the Play Billing OK code. On any other code the failure is only reported, and
        // progress still stays on until the delay below ends.
        if (billingResult.responseCode != 0) {
            googleBillingClient.errorReporter.report(
                RuntimeException("Can't start billing flow: " + billingResult.debugMessage)
            )
        }

        // Progress is cleared after five seconds whatever the purchase outcome, with no waiting on
        // a billing result.
        launchIo {
            delay(5000L)
            reduce {
                copy(progress = false)
            }
        }
    }

    fun restorePurchases() {
        reduce { copy(restoreState = RestoreState.LOADING) }
        billingManager.repository.client.restorePurchases()
        launchIo {
            // Moves to ERROR only if still LOADING, so a result that arrived before the timeout is
            // kept.
            delay(BuyProFragment.RESTORE_TIMEOUT)
            if (uiState.value.restoreState == RestoreState.LOADING) {
                reduce { copy(restoreState = RestoreState.ERROR) }
            }
        }
    }

    /**
     * Each product is logged on every call, so repeated loads log again.
     */
    fun onProductsLoaded(ps: List<ProductDetails>) {
        products = ps
        ps.forEach {
            analyticsManager.analytics.logProductShown(referredScreen, launchCount, it, ps)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The observer list is changed under the repository's lock.
        synchronized(userDataRepository.lock) {
            userDataRepository.observers.remove(this)
        }
    }
}
