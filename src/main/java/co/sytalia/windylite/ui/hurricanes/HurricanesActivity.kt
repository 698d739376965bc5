/*
 * Shows hurricane tracks on a Google map with a floating point card, a dismissible tooltip and
 * slide-up legend, news and FAQ sections. The map and the view-model data arrive independently,
 * and both onMapReady and the data observer hand their part to the presenter and call
 * showHurricanes. Each lifecycle callback is forwarded to the MapView before super. Marker clicks
 * load the marker snippet into the card, and camera moves re-place the card using the current
 * projection. Sections are added under "fragment_tag" onto the back stack, and Back first steps
 * back through web history inside a news or FAQ section.
 */
package co.sytalia.windylite.ui.hurricanes

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.shared.core.BaseActivity
import app.shared.core.analytics.logEvent
import app.shared.core.experiments.TestManagerHolder
import app.shared.core.features.hurricanes.HurricanePreferences
import app.shared.core.features.hurricanes.HurricanesPresenter
import app.shared.core.features.hurricanes.HurricanesViewModel
import app.shared.core.features.hurricanes.model.HurricaneData
import app.shared.core.features.hurricanes.sections.FaqFragment
import app.shared.core.features.hurricanes.sections.LegendFragment
import app.shared.core.features.hurricanes.sections.LegendSection
import app.shared.core.features.hurricanes.sections.NewsFragment
import app.shared.core.listeners.ClickListenerWrapper
import app.shared.core.utils.system.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.cynovik.weather.R
import kotlinx.android.synthetic.main.activity_hurricanes.*

class HurricanesActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener {

    companion object {
        /**
         * Opening a section hides the tooltip first, and hiding it also saves it as dismissed.
         * Each call adds a new fragment into legendContainer and pushes it onto the back stack, so
         * Back slides the section down again.
         */
        fun HurricanesActivity.showSection(sectionName: LegendSection) {
            if (tooltip.isVisible) {
                hideTooltip()
            }

            val fragment = when (sectionName) {
                LegendSection.Legend -> LegendFragment()
                LegendSection.News -> NewsFragment()
                LegendSection.Faq -> FaqFragment()
            }
            val analyticsEvent = when (sectionName) {
                LegendSection.Legend -> "open_hurricane_legend"
                LegendSection.News -> "open_hurricane_news"
                LegendSection.Faq -> "open_hurricane_faq"
            }
            analyticsEvent.logEvent()
            // allowStateLoss lets the commit run even after the state has been saved; the
            // transaction may then be lost on restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                )
                add(R.id.legendContainer, fragment, "fragment_tag")
                addToBackStack("fragment_tag")
            }
        }
    }

    // These values are created without synchronisation; here they are only touched from
    // main-thread callbacks.
    private val preferencesLazy: HurricanePreferences by lazy(LazyThreadSafetyMode.NONE) {
        HurricanePreferences(this)
    }
    private val presenter: HurricanesPresenter = HurricanesPresenter(this)
    private val viewModelLazy: HurricanesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(HurricanesViewModel::class.java)
    }

    // This stays null until onMapReady runs, which is why onCameraMove reads it with a safe call.
    private var currentMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setupWindow(this)
        AppUtils.setupSystemBars(this)
        setContentView(R.layout.activity_hurricanes)
        // The MapView needs the saved bundle forwarded in onCreate before the map is requested.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        // The observer is tied to this activity's lifecycle. headerTitle.first fills the type
        // label and headerTitle.second fills the name label.
        viewModelLazy.data.observe(this) { data: HurricaneData ->
            presenter.data = data
            presenter.showHurricanes()
            hurricaneType.text = data.headerTitle.first
            hurricaneName.text = data.headerTitle.second

        }

        val testManager = TestManagerHolder.testManager
        // For example, variant 1 with no saved flag keeps the tooltip visible. Variant 0 hides it
        // and also writes the dismissed flag.
        if (testManager.getVariant("ab_hurricane_tooltip") == 0 ||
            preferencesLazy.preferences.getBoolean("tooltip_status", false)
        ) {
            hideTooltip()
        }

        pointDetails.setOnClickListener(ClickListenerWrapper { pointDetails.visibility = View.GONE })
        closeMapButton.setOnClickListener(ClickListenerWrapper { finish() })
        legend.setOnClickListener(ClickListenerWrapper { showSection(LegendSection.Legend) })
        news.setOnClickListener(ClickListenerWrapper { showSection(LegendSection.News) })
        faq.setOnClickListener(ClickListenerWrapper { showSection(LegendSection.Faq) })
        tooltip.setOnClickListener(ClickListenerWrapper {
            "close_hurricane_tooltip".logEvent()
            hideTooltip()
        })
    }

    override fun onMapClick(position: LatLng?) {
        pointDetails.visibility = View.GONE
    }

    // Returning false lets the map also run its default marker behaviour. The position is stored
    // even for an empty snippet, but only a non-empty snippet shows and places the card.
    override fun onMarkerClick(marker: Marker): Boolean {
        "click_hurricane_point".logEvent()
        val position = marker.position
        pointDetails.position = position
        if (marker.snippet.isNotEmpty()) {
            with(pointDetails) {
                getWebView().loadDataWithBaseURL(null, marker.snippet, "text/html", "utf-8", null)
                visibility = View.VISIBLE
                // Placement relies on the projection that onMapReady gave the card.
                updateInfoPosition()
            }
        }
        return false
    }

    // This removes the tagged fragment with the same animation pair, and it does nothing when no
    // section is present.
    fun removeSectionFragment() {
        supportFragmentManager.findFragmentByTag("fragment_tag")?.run {
            supportFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                )
                remove(this@run)
            }
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentByTag("fragment_tag")
        // Inside a news or FAQ section, Back first walks back through the WebView's history. It
        // closes the section only when there is no web history or no WebView.
        if (currentFragment is NewsFragment || currentFragment is FaqFragment) {
            val webView: WebView? =
                currentFragment.requireView().findViewById(R.id.webView)
            if (webView != null) {
                if (webView.canGoBack()) {
                    currentFragment.requireView().findViewById<WebView>(R.id.webView).goBack()
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        mapView.onResume()
        super.onResume()
    }

    override fun onStart() {
        mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onCameraMove() {
        // The card's projection setter repositions it, so the card follows the map while it is
        // visible.
        if (pointDetails.visibility == View.VISIBLE) {
            pointDetails.projection = currentMap?.projection
        }
    }

    override fun onMapReady(map: GoogleMap) {
        currentMap = map
        presenter.map = map
        presenter.showHurricanes()
        // This initial projection lets a marker tap before any camera move still place the card.
        pointDetails.projection = map.projection
        map.setOnMarkerClickListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnMapClickListener(this)
        // Toolbar, compass, rotation and tilt are turned off. A flat, north-up map keeps the
        // card's screen placement simple.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
    }

    fun hideTooltip() {
        tooltip.isGone = true
        tooltipArrow.isGone = true
        tooltipDescription.isGone = true
        // The saved flag makes the check in onCreate skip the tooltip on later launches.
        preferencesLazy.preferences.edit().putBoolean("tooltip_status", true).apply()
    }
}
