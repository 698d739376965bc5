/*
 * Floats an HTML info card over a map at a geographic point. The host sets position and
 * projection, and setting projection recomputes placement through updateInfoPosition. That method
 * converts the point to screen pixels and shifts the card so its bottom centre sits on the point.
 * The card's content is a WebView the host fills through getWebView.
 */
package co.sytalia.windylite.ui.hurricanes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import co.sytalia.windylite.ui.util.rounded.RoundedFrameLayout
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R

class HurricaneInfoPoint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val infoView: View
    private val webView: WebView

    /**
     * Setting position alone does not move the card; the caller must then set projection or call
     * updateInfoPosition.
     */
    var position: LatLng? = null
    var projection: Projection? = null
        set(value) {
            field = value
            updateInfoPosition()
        }

    init {
        inflate(context, R.layout.view_hurricane_point_info, this)
        infoView = findViewById(R.id.info_point_view)
        webView = findViewById(R.id.webview)
        val roundedContainer: RoundedFrameLayout = findViewById(R.id.roundedContainer)
    }

    fun updateInfoPosition() {
        val position = position
        val projection = projection
        if (position != null && projection != null) {
            val p = projection.toScreenLocation(position)
            // The card's declared layout width is used here, not its measured width. For a point
            // at x=500 with width 200, translationX is 400.
            infoView.translationX = (p.x - (infoView.layoutParams.width / 2)).toFloat()
            // The card's height reads 0 until the card has been laid out, so an early call puts
            // the card's top edge on the point.
            infoView.translationY = (p.y - infoView.height).toFloat()
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
        } else {
            // If either value is missing, the whole layout is hidden.
            visibility = GONE
        }
    }

    fun getWebView(): WebView {
        return webView
    }

    /**
     * Every touch is claimed here, so child views such as the WebView never receive touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
