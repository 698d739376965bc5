/*
 * Runs the Pro purchase screen. It turns billing's product state into the paywall's button
 * products, chosen by SKU ids from stored config, and exposes slices of uiState as LiveData.
 * Purchases reported by billing are passed to the registration use case, and a Pro status from the
 * user data repository closes the screen. handleEvent must run to set the source screen and
 * carousel. launchBillingFlow drives Google Play checkout directly, and restorePurchases waits on
 * a timeout. The ViewModel registers itself as a repository observer at construction and removes
 * itself under the repository lock in onCleared.
 */
package co.sytalia.windylite.ui.pro

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import app.billing.result.Success
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.google.GooglePlayBilling
import app.windy.billing.data.state.product.ProductsState
import app.windy.billing.domain.purchase.RegisterPurchaseUseCase
import billing2.BillingState
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.core.BaseViewModel
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.ui.pro.carousel.CarouselFeature
import co.sytalia.windylite.userdata.UserDataListener
import co.sytalia.windylite.userdata.UserDataRepository
import com.android.billingclient.api.BillingFlowParams
import debug.DebugSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class BuyProViewModel(
    private val context: Context,
    val billingManager: BillingState,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase,
    private val userDataRepository: UserDataRepository,
    private val analyticsManager: CynoVikAnalyticsManager,
    private val config: ConfigManager,
    private val sessionManager: CynovikSessionManager,
    val debug: DebugSettings
) : BaseViewModel<SetScreenArgs, State, BuyProEffect>(), UserDataListener {
    /**
     * Set by handleEvent and read by buttonProductsOf to pick onboarding SKUs. Products matched
     * before handleEvent runs use the non-onboarding ids until handleEvent rebuilds the buttons.
     */
    var sourceScreen: SourceScreen? = null
    /**
     * Passed to the checkout and add-to-cart analytics. Nothing in this class assigns it beyond
     * the empty default.
     */
    var referredScreen: String = ""

    /**
     * Last product list from onProductsLoaded, kept outside uiState.
     */
    var products = emptyList<ProductDetails>()

    /**
     * Read once per ViewModel, so a count changed later is not seen here.
     */
    val launchCount: Int by lazy {
        analyticsManager.buyProLaunchCount
    }

    /**
     * Each of these LiveData maps one field of uiState and drops repeats, so observers hear only
     * real changes.
     */
    val carouselItems = uiState.map { it.carouselItems }.distinctUntilChanged().asLiveData()

    val timerState = uiState.map { it.expirationDate }.distinctUntilChanged().asLiveData()

    val progress = uiState.map { it.progress }.distinctUntilChanged().asLiveData()

    /**
     * States that have their button products, once per set of products, for the paywalls to show.
     */
    val buttonProductsState = uiState.filter { it.buttonProducts != null }.distinctUntilChangedBy { it.buttonProducts }.asLiveData()

    /**
     * filterNotNull keeps the initial null restore state from reaching observers.
     */
    val restoreState = uiState.map { it.restoreState }.filterNotNull().distinctUntilChanged().asLiveData()

    /**
     * Pro status closes the screen through onChanged, which addObserver calls at once with the
     * stored status.
     */
    init {
        userDataRepository.addObserver(this)
        // The app keeps no access token (requests carry the device user id), so the session has
        // none to update before a purchase.
        // The products billing has details for fill the buttons.
        launchIo {
            // Each Success emission logs add-to-cart for every product, stores the list in state
            // and rebuilds the buttons. Other states leave the current buttons in place.
            billingManager.filter.getProductsState(billingManager.billingRepository.productDetailsStateHolder)
                .collect { productsState ->
                    if (productsState is ProductsState.Success) {
                        onProductsLoaded(productsState.products)
                        reduce {
                            copy(
                                products = productsState.products,
                                buttonProducts = buttonProductsOf(productsState.products, isSale || isFakeSale)
                            )
                        }
                    }
                }
        }
        // A purchase billing reports goes to the server to be registered; Pro comes only from
        // the server's user data.
        launchIo {
            billingManager.billingRepository.stateFlow.collect { result ->
                if (result is Success) {
                    // Only Success results are registered, with their details. Other results are
                    // ignored here.
                    registerPurchaseUseCase.use(result.details)
                }
            }
        }
        // Every purchase result billing reports ends a running restore.
        launchIo { BillingFlowLauncher(this).launch() }
    }

    /**
     * The button products the config names for the screen: main and no-trial, or on a sale the
     * main and lifetime products with their fake counterparts. Null while one is missing.
     */
    private fun buttonProductsOf(ps: List<ProductDetails>, sale: Boolean): BuyProSelectionListener? {
        val skus = config.testManager.billingInfo.readStored()
        // Example: from Onboarding, the main button looks up skus.onboardingMainProduct. If that
        // id is missing from ps, the function returns null and no buttons show.
        val onboarding = sourceScreen == SourceScreen.Onboarding
        fun find(sku: String) = ps.find { it.id == sku }
        val main = find(if (onboarding) skus.onboardingMainProduct else skus.mainProduct) ?: return null
        return if (sale) {
            SaleButtonProducts(
                main,
                find(if (onboarding) skus.onboardingLifetimeProduct else skus.lifetimeProduct) ?: return null,
                find(if (onboarding) skus.fakeOnboardingMainProduct else skus.fakeMainProduct) ?: return null,
                find(if (onboarding) skus.fakeOnboardingLifetimeProduct else skus.fakeLifetimeProduct) ?: return null
            )
        } else {
            DefaultButtonProducts(
                main,
                find(if (onboarding) skus.onboardingMainProductNoTrial else skus.mainProductNoTrial) ?: return null
            )
        }
    }

    override fun onChanged(hasPro: Boolean) {
        // False is ignored, so losing Pro does not reopen or change the screen.
        if (hasPro) {
            setEffect { BuyProEffect.Close }
        }
    }

    override fun handleEvent(event: SetScreenArgs) {
        val screen = event.sourceScreen
        sourceScreen = screen
        config.isSaleActive()
        // Onboarding shows six features, the only list with CLOCK. Otherwise, either AB flag equal
        // to 1 gives five features with HEALTH. Any other values give four.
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
            copy(
                carouselItems = list,
                buttonProducts = products?.let { buttonProductsOf(it, isSale || isFakeSale) } ?: buttonProducts
            )
        }
    }

    /**
     * isSale and isFakeSale are fixed when the state is created.
     */
    override fun createInitialState() = State(
        products = null,
        buttonProducts = null,
        carouselItems = null,
        progress = false,
        restoreState = null,
        isSale = config.isSaleActive(),
        isFakeSale = config.isFakeSaleVisible(),
        salePercent = if (config.isSaleActive()) {
            // A real sale takes precedence. A stored fraction of 0.3 gives 30. A fake sale alone
            // gives 50, and neither gives null.
            100.times(
                config
                    .testManager
                    .billingInfo
                    .readStored()
                    .salePercent
            ).toInt()
        } else if (config.isFakeSaleVisible()) 50 else null,
        expirationDate = config.testManager.billingInfo.readStored().expirationDate,
        paywallNoTimer = config.testManager.getInt("ab_paywall_no_timer") == 1
    )

    fun launchBillingFlow(activity: FragmentActivity, productDetails: ProductDetails) {
        // The progress flag is cleared by the five-second timer below, whatever the checkout
        // result.
        reduce {
            copy(progress = true)
        }
        analyticsManager.analyticsManager.logStartCheckout(referredScreen, launchCount, productDetails)

        // Throws ClassCastException when the repository's client is not a GooglePlayBilling.
        val googleBillingClient = billingManager.billingRepository.billing as GooglePlayBilling
        googleBillingClient.state = null
        googleBillingClient.cachedDetails = productDetails
        // Play Billing details cached under the same product id
        val details = googleBillingClient.productRegistry.detailsMap.values.find {
            it.productId == productDetails.id
        }!!
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // A subscription is launched with the offer token of its first offer. It throws if the
        // offer list is null or empty. In-app products go without a token.
        if (details.productType == "subs") {
            productDetailsParamsBuilder.setOfferToken(details.subscriptionOfferDetails!![0].offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
            .build()
        val billingResult = googleBillingClient.billingClient.launchBillingFlow(activity, billingFlowParams)
        // Code 0 is Play Billing's OK. Any other code is only reported, and progress still clears
        // by the timer.
        if (billingResult.responseCode != 0) {
            googleBillingClient.logger.reportError(
                RuntimeException("Can't start billing flow: " + billingResult.debugMessage)
            )
        }

        launchIo {
            // The delay is 5000 ms, measured from the launch call, not from the purchase result.
            delay(5000L)
            reduce {
                copy(progress = false)
            }
        }
    }

    fun restorePurchases() {
        // The LOADING state is set before billing is released, so the timeout check below sees it.
        reduce { copy(restoreState = RestoreState.LOADING) }
        billingManager.billingRepository.billing.release()
        launchIo {
            // Moves to ERROR, and tells of no purchase to restore, only if still LOADING, so a
            // result that arrived before the timeout is kept.
            delay(BuyProFragment.RESTORE_TIMEOUT)
            if (uiState.value.restoreState == RestoreState.LOADING) {
                reduce { copy(restoreState = RestoreState.ERROR) }
                // The ERROR state comes before the effect, so observers of both see a consistent
                // state.
                setEffect(RestoreStatusProvider)
            }
        }
    }

    fun onProductsLoaded(ps: List<ProductDetails>) {
        // Every call logs every product again, so repeated Success emissions repeat the
        // add-to-cart events.
        products = ps
        ps.forEach {
            analyticsManager.analyticsManager.logAddToCart(referredScreen, launchCount, it, ps)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The lock guards the repository's observer list, the same list addObserver adds to.
        // Without this removal, the repository keeps a reference to the cleared ViewModel and
        // keeps calling onChanged.
        synchronized(userDataRepository.lock) {
            userDataRepository.observers.remove(this)
        }
    }
}
