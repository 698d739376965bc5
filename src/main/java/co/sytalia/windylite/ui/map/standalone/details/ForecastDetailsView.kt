/*
 * Shows a small forecast popup above a map position. The inflated layout is bound by hand into
 * ForecastDetailsBinding. The popup is then sized from dimension resources, and is taller when the
 * upsale test value is 1. Setting forecastDetails repositions the popup and switches between the
 * loading, error and loaded displays; setting projection only repositions it. The popup is placed
 * only when both the projection and a presenter from forecastDetails are set. Taps go to
 * onReloadClick while the reload button shows, and otherwise to onPositionClick with the
 * presenter's position.
 */
package co.sytalia.windylite.ui.map.standalone.details

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ForecastDetailsBinding
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.map.standalone.ForecastDetailsDrawable
import co.sytalia.windylite.util.dimenPx
import com.google.android.gms.maps.model.LatLng
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R
import javax.inject.Inject
import maps.MapProjection

class ForecastDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_FLAG,
) : BaseForecastDetailsView(context, attrs, defStyleAttr) {

    private val binding: ForecastDetailsBinding

    /**
     * Target of the ACTION_VIEW intent fired by the moreInfo link.
     */
    private val promoUrl = "https://promo-link.example/upsale"

    init {
        val width = dimenPx(context, R.dimen.map_info_pin_width)
        val height = dimenPx(context, R.dimen.map_info_pin_height)
        val heightUpsale = dimenPx(context, R.dimen.map_info_pin_height_extended)
        // The taller upsale layout is used only when the test value is exactly 1; any other value
        // gives the normal height.
        val isUpsale = (config.testManager.getInt("ab_upsale_windy") == 1)

        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a child of this view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_map_forecast_details, this, false)
        addView(view)

        // Every required child must be present in the inflated layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup uses a safe cast followed by a throw, so a child that is missing or of the
        // wrong type fails at construction and names the resource.
        val content = (ViewBindings.findChildViewById(view, R.id.content) as? ConstraintLayout)
            ?: throw missingView(R.id.content)
        // The layout root itself is the popup container; this cast throws ClassCastException if
        // the root is not a FrameLayout.
        val forecastDetailsPopup = view as FrameLayout
        val locationName = (ViewBindings.findChildViewById(view, R.id.locationName) as? AppCompatTextView)
            ?: throw missingView(R.id.locationName)
        val moreInfo = (ViewBindings.findChildViewById(view, R.id.moreInfo) as? AppCompatTextView)
            ?: throw missingView(R.id.moreInfo)
        val progress = (ViewBindings.findChildViewById(view, R.id.progress) as? ProgressBar)
            ?: throw missingView(R.id.progress)
        val reloadButton = (ViewBindings.findChildViewById(view, R.id.reloadButton) as? AppCompatTextView)
            ?: throw missingView(R.id.reloadButton)
        (ViewBindings.findChildViewById(view, R.id.state) as? LinearLayout)
            ?: throw missingView(R.id.state)
        val temperature = (ViewBindings.findChildViewById(view, R.id.temperature) as? AppCompatTextView)
            ?: throw missingView(R.id.temperature)
        val weatherParam = (ViewBindings.findChildViewById(view, R.id.weatherParam) as? AppCompatTextView)
            ?: throw missingView(R.id.weatherParam)
        val weatherParamImage = (ViewBindings.findChildViewById(view, R.id.weatherParamImage) as? AppCompatImageView)
            ?: throw missingView(R.id.weatherParamImage)
        val weatherStateImage = (ViewBindings.findChildViewById(view, R.id.weatherStateImage) as? AppCompatImageView)
            ?: throw missingView(R.id.weatherStateImage)
        val weatherStateText = (ViewBindings.findChildViewById(view, R.id.weatherStateText) as? AppCompatTextView)
            ?: throw missingView(R.id.weatherStateText)

        // The root FrameLayout is passed twice, so binding.forecastDetailsPopup is the inflated
        // root that receives the size, background and clicks below.
        binding = ForecastDetailsBinding(
            forecastDetailsPopup, content, forecastDetailsPopup, locationName, moreInfo, progress,
            reloadButton, temperature, weatherParam, weatherParamImage, weatherStateImage, weatherStateText
        )

        // updatePopupPosition reads these pixel width and height values to centre the popup and
        // lift it above the marker.
        binding.forecastDetailsPopup.layoutParams = FrameLayout.LayoutParams(
            width.toInt(), when (isUpsale) {
                true -> heightUpsale.toInt()
                else -> height.toInt()
            }
        )
        binding.forecastDetailsPopup.background = ForecastDetailsDrawable(context)

        binding.forecastDetailsPopup.setOnClickListener {
            // Taps are ignored while the popup is hidden. A visible reload button means the error
            // state, so the tap retries instead of opening the position.
            if (binding.forecastDetailsPopup.visibility == View.VISIBLE) {
                if (binding.reloadButton.visibility == View.VISIBLE) {
                    onReloadClick?.invoke()
                } else {
                    // With no details or presenter set, the tap does nothing.
                    forecastDetails
                        ?.presenter
                        ?.position
                        ?.run { onPositionClick?.invoke(this) }
                }
            }

        }

        // The link appears only with the taller upsale layout.
        moreInfo.visibility = when (isUpsale) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        moreInfo.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(promoUrl)
            context.startActivity(intent)
        }
    }

    /**
     * Each assignment repositions the popup at once; null hides it.
     */
    var projection: MapProjection? = null
        set(value) {
            field = value
            updatePopupPosition()
        }

    /**
     * Puts the popup's bottom centre above the marker. Example: screen point (300, 500), a 200x120
     * popup and a size height of 40 give translationX 300 - 100 = 200 and translationY 500 - 120 -
     * 40 - 5 = 335.
     */
    private fun updatePopupPosition() {
        val popup: View = binding.forecastDetailsPopup

        val projection = projection
        val details = forecastDetails?.presenter

        // Without a projection or presenter the popup cannot be placed, so it is hidden.
        if (projection == null || details == null) {
            popup.visibility = View.GONE
            return
        }

        val point: Point = projection.toScreenLocation(details.position)

        // layoutParams.width / 2 is integer division, so with an odd width the extra pixel falls
        // on the right.
        val popupLeft = point.x.toFloat() - popup.layoutParams.width / 2
        popup.translationX = popupLeft

        // Subtracting the size height and a further 5 px lifts the popup above the marker.
        var popupTop = point.y.toFloat() - popup.layoutParams.height - details.size.height - 5
        popup.translationY = popupTop

        // The popup is shown only after its translation is set.
        if (popup.visibility != View.VISIBLE) {
            popup.visibility = View.VISIBLE
        }
    }

    /**
     * Set by the host; while either callback is null, the matching tap is ignored.
     */
    var onPositionClick: ((position: LatLng) -> Unit)? = null
    var onReloadClick: (() -> Unit)? = null

    /**
     * Repositions the popup first, then shows or hides the whole view and picks one of three child
     * layouts by the state's type.
     */
    var forecastDetails: ForecastDetailsBase? = null
        set(value) {
            field = value

            updatePopupPosition()

            // Null hides the whole view and skips the state handling.
            val details = field ?: kotlin.run {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE

            // Used as a statement, so any other ForecastDetailsBase subclass leaves the child
            // visibilities as they were.
            when (details) {
                is ForecastLoadingState -> {
                    // Loading shows only the spinner.
                    binding.progress.visibility = View.VISIBLE
                    binding.content.visibility = View.GONE
                    binding.reloadButton.visibility = View.GONE
                }

                is ForecastErrorState -> {
                    // Only the reload button shows; the popup click listener checks its visibility
                    // to send taps to onReloadClick.
                    binding.content.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.reloadButton.visibility = View.VISIBLE
                }

                is ForecastLoadedState -> {
                    binding.content.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    binding.reloadButton.visibility = View.GONE

                    binding.locationName.text = details.location

                    binding.weatherStateText.text = details.weatherState

                    val weatherParam = binding.weatherParam
                    val weatherParamIcon = binding.weatherParamImage

                    // Each optional value hides its view when null, so text or icons from an
                    // earlier loaded state do not remain.
                    details.weatherParam?.run {
                        weatherParam.text = this
                        weatherParam.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        weatherParam.visibility = View.GONE
                    }

                    details.weatherParamIcon?.run {
                        weatherParamIcon.setImageDrawable(this)
                        weatherParamIcon.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        weatherParamIcon.visibility = View.GONE
                    }

                    details.temperature?.run {
                        binding.temperature.text = this
                        binding.temperature.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        binding.temperature.visibility = View.GONE
                    }

                    details.weatherStateIcon?.run {
                        binding.weatherStateImage.setImageDrawable(this)
                        binding.weatherStateImage.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        binding.weatherStateImage.visibility = View.GONE
                    }

                    // Rotation is set only when a direction is present; a null direction keeps the
                    // icon's previous rotation.
                    details.windDirection?.run {
                        binding.weatherParamImage.rotation = this
                    }
                }
            }
        }

    /**
     * Supplies the test value that selects the upsale layout and the moreInfo link.
     */
    @Inject
    lateinit var config: ConfigManager

    companion object {
        /**
         * Zero means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }

}
