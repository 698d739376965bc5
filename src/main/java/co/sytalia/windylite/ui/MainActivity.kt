/*
 * Hosts the app's main screen in one container and decides what fills it. A session flow picks
 * onboarding or the forecast, flat or tabbed. Coordinates in "lat"/"lon" extras reach the forecast
 * from the launch intent, new intents and activity results. A fragment lifecycle callback keeps
 * tabsForecastShown current, and the promo collector waits on it. onCreate also starts the rating
 * prompt, the start-up paywall, alert sync and the deeplink connection, which onDestroy closes.
 */
package co.sytalia.windylite.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.filterNotNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.system.UpdateManager
import co.sytalia.windylite.ui.forecast.ForecastFragment
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.ui.rateus.RateUsManager
import co.sytalia.windylite.ui.rateus.ReviewType
import co.sytalia.windylite.util.ViewUtils

import app.ui.binding.ActivityMainBinding
import app.ui.hilt.MainTabsFragment
import app.windy.deeplink.DeeplinkManager
import app.paywall.PromoCode

import co.sytalia.windylite.util.AppHelpers
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

import review.ReviewLauncher

@AndroidEntryPoint
@Keep
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var analyticsManager: CynoVikAnalyticsManager

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var config: ConfigManager

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var rateUsManager: RateUsManager

    @Inject
    lateinit var updateManager: UpdateManager

    private val viewModel: MainViewModel by viewModels()

    /** Whether the container shows the tabs screen with the forecast as its first child. */
    private val tabsForecastShown = MutableStateFlow(false)

    /**
     * Coordinates are taken only when both extras are present. An intent with "lat" but no "lon"
     * leaves both null, and the forecast opens without a location.
     */
    fun createForecastFragment(): ForecastFragment {
        var lat: Double? = null
        var lon: Double? = null
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("lat") && intent.hasExtra("lon")) {
                lat = intent.getDoubleExtra("lat", 0.0)
                lon = intent.getDoubleExtra("lon", 0.0)
            }
        }
        return ForecastFragment.newInstance(lat, lon)
    }

    /**
     * Same extra rule as the flat forecast, but the pair is passed as fragment arguments, and only
     * when both are set. Otherwise the fragment gets no arguments at all.
     */
    fun createTabbedForecastFragment(): MainTabsFragment {
        var lat: Double? = null
        var lon: Double? = null
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("lat") && intent.hasExtra("lon")) {
                lat = intent.getDoubleExtra("lat", 0.0)
                lon = intent.getDoubleExtra("lon", 0.0)
            }
        }
        val fragment = MainTabsFragment()
        if (lat != null && lon != null) {
            fragment.arguments = bundleOf("lat" to lat, "lon" to lon)
        }
        return fragment
    }

    /**
     * Puts the first screen into the container: onboarding while it is not completed, then the
     * forecast, flat or in tabs as the remote config says. Called on each session change; a
     * container that already holds the right kind of screen is left as it is.
     */
    private fun showFirstScreen(onboardingCompleted: Boolean?) {
        val current = supportFragmentManager.findFragmentById(R.id.container)
        // A null session value counts as not completed, so onboarding is shown until completion is
        // explicitly true.
        val fragment: Fragment = if (onboardingCompleted != true) {
            if (current is OnboardingFragment) return
            OnboardingFragment()
        } else {
            // Any non-onboarding screen already in the container is kept, so repeated session
            // emissions do not rebuild the forecast or reset its tabs.
            if (current != null && current !is OnboardingFragment) return
            // Every screen type other than Tabs falls back to the flat forecast.
            when (config.resolveScreenType()) {
                ScreenType.Tabs -> createTabbedForecastFragment()
                else -> createForecastFragment()
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * Moves an already shown forecast to the intent's coordinates instead of recreating it. A
     * direct ForecastFragment is used as is; for the tabs screen, the first page of its pager
     * helper is taken as the forecast. An empty container, another screen type or a tabs screen
     * without a pager helper leaves the display unchanged.
     */
    private fun updateWithIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("lat") && intent.hasExtra("lon")) {
                val lat = intent.getDoubleExtra("lat", 0.0)
                val lon = intent.getDoubleExtra("lon", 0.0)
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.container)
                if (fragment != null) {
                    var fragmentToUpdate: ForecastFragment? = null
                    if (fragment is ForecastFragment) {
                        fragmentToUpdate = fragment as ForecastFragment?
                    } else {
                        if (fragment is MainTabsFragment) {
                            (fragment as MainTabsFragment).tabsPagerHelper
                                .let { tabsPagerHelper ->
                                    if (tabsPagerHelper != null) {
                                        fragmentToUpdate =
                                            tabsPagerHelper.fragments.get(0) as ForecastFragment
                                    }
                                }
                        }
                    }
                    fragmentToUpdate?.loadForecast(LatLng(lat, lon), false)

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either request code counts only with RESULT_OK, since && binds tighter than ||; any
        // other result is ignored.
        if (requestCode == 1519 && resultCode == RESULT_OK ||
            requestCode == 10 && resultCode == RESULT_OK) {
            updateWithIntent(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // Passing true makes the callback recursive, so resumes of nested fragments such as tab
        // pages also recompute the flag. It is true only when the container holds the tabs screen
        // and that screen's first child is a ForecastFragment.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                val screen = supportFragmentManager.findFragmentById(R.id.container)
                tabsForecastShown.value = screen is MainTabsFragment &&
                    screen.childFragmentManager.fragments.firstOrNull() is ForecastFragment
            }
        }, true)

        AppHelpers.layOutBehindTransparentStatusBar(this)
        lifecycleScope.launch { viewModel.sync() }

        lifecycleScope.launch {
            // Collection runs only while the activity is started and restarts on each return to
            // STARTED, so showFirstScreen never commits a transaction while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sessionManager.observeSession()
                    .collect(OnboardingCompletedFlowCollector(FlowCollector { showFirstScreen(it) }))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A promo waits in the channel until the tabs forecast is shown; the container is
                // read as each promo comes.
                tabsForecastShown.first { it }
                viewModel.promoUpdates.filterNotNull()

                    .flowOn(Dispatchers.IO)
                    .distinctUntilChanged()

                    .collect {
                        val forecastFragment: Fragment? =
                            supportFragmentManager.findFragmentById(R.id.container)
                        //ask promo only for main tab
                        if (forecastFragment !is MainTabsFragment) return@collect
                        if (forecastFragment.getChildFragmentManager().getFragments()
                                .get(0) !is ForecastFragment
                        ) return@collect
                        it?.let { promo -> DialogManager(this@MainActivity).showPromoFragment(promo) }
                    }
            }
        }

        lifecycleScope.launch {
            if (viewModel.isTimeForRate()) {
                val type = ReviewType.InApp
                val context = rateUsManager.context
                // The branch follows the enum constant's declared position. At 0, the in-app
                // review is launched on rateUsManager's context as an Activity. At 1, the store
                // page opens, and if starting it throws, the web page opens instead. Any other
                // position does nothing.
                when (type.ordinal) {
                    0 -> {
                        val activity = context as Activity
                        (rateUsManager.reviewManager.reviewLauncher as ReviewLauncher).launch(activity)
                    }
                    1 -> {
                        try {
                            val openGooglePlayIntent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    rateUsManager.storeUri.value
                                )
                            (context as Activity).startActivity(openGooglePlayIntent)
                        } catch (e: Exception) {
                            val openWebIntent =
                                Intent(
                                    Intent.ACTION_VIEW,
                                    rateUsManager.webUri.value
                                )
                            (context as Activity).startActivity(openWebIntent)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Called here and in onNewIntent, so both a fresh launch and a relaunch into the running
        // activity are tracked.
        viewModel.trackLaunchSource(intent)
        lifecycleScope.launch { viewModel.syncAlerts() }
        lifecycleScope.launch {
            if (viewModel.isTimeToShowBuyPro()) {
                startActivity(
                    BuyProActivity.createIntent(
                        this@MainActivity,
                        listOf("ProOnStart")
                    )
                )
            }
        }

        // Paired with disconnect in onDestroy.
        deeplinkManager.connect()

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // With decor fitting off, content is laid out behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            @Suppress("DEPRECATION")
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        deeplinkManager.disconnect()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets later reads of intent, such as building the first screen, see the new
        // extras rather than the launch ones.
        setIntent(intent)
        updateWithIntent(intent)
        viewModel.trackLaunchSource(intent)
    }

    override fun onResume() {
        super.onResume()
        // The app info check runs on each resume until it reports checked; after that, resumes
        // skip it.
        if (updateManager.appUpdateManager.appInfo.checked
                .not()
        ) updateManager.appUpdateManager.appInfo.check()
    }

    fun switchToBuyProActionBar() {
        // Layout flags let content extend under the status bar, which then takes the paywall
        // color. switchToTransparentActionBar restores the default look.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ViewUtils.getColor(this, R.color.buyProColor)
    }

    fun switchToTransparentActionBar() {
        AppHelpers.layOutBehindTransparentStatusBar(this)
    }

    companion object {
        @JvmStatic
        fun createLocationIntent(
            context: Context,
            latLng: LatLng,
            launchSource: String?,
            @LayoutRes launchSourceLayout: Int?
        ): Intent {
            // Extras are stored as doubles under the keys that createForecastFragment and
            // updateWithIntent look for. "source_layout" is added only together with "source".
            return Intent(Intent.ACTION_VIEW, null, context, MainActivity::class.java).apply {
                putExtra("lat", latLng.latitude)
                putExtra("lon", latLng.longitude)
                if (launchSource != null) {
                    putExtra("source", launchSource)
                    if (launchSourceLayout != null) {
                        putExtra("source_layout", launchSourceLayout)
                    }
                }
            }
        }

        /** The location intent under the name the map screen uses. */
        @JvmStatic
        fun createIntent(
            context: Context,
            latLng: LatLng,
            launchSource: String?,
            @LayoutRes launchSourceLayout: Int?
        ): Intent = createLocationIntent(context, latLng, launchSource, launchSourceLayout)

        @JvmStatic
        fun createSourceIntent(
            context: Context,
            launchSource: String?,
            @LayoutRes launchSourceLayout: Int?
        ): Intent {
            // Carries no coordinates, so the forecast opened from it has no location arguments.
            return Intent(context, MainActivity::class.java).apply {
                if (launchSource != null) {
                    putExtra("source", launchSource)
                    if (launchSourceLayout != null) {
                        putExtra("source_layout", launchSourceLayout)
                    }
                }
            }
        }
    }
}

/** Shows a promo over the main screen: the paywall, at its first page (no ProFeature is the promo's). */
class DialogManager(private val activity: Activity) {

    /**
     * The paywall opens with an empty list, the same slot that receives "ProOnStart" at start-up.
     */
    fun showPromoFragment(promo: PromoCode) {
        activity.startActivity(BuyProActivity.createIntent(activity, emptyList()))
    }
}
