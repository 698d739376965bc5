package co.sytalia.windylite.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * View, resource and text helpers used across the tree.
 */
object ViewHelpers {

    /** Inflates [layoutRes] with [parent]'s layout params, not attached to it. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** [dp] density-independent pixels in whole pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
            .roundToInt()

    /** True when the layout runs right to left. */
    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** True on narrow screens (under 360 dp), where the short titles are shown. */
    @JvmStatic
    fun isNarrowScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    /** Day columns shown across the screen (the sizing comments give 1080 px / 6 = 180 px a column). */
    @JvmStatic
    fun dayColumnCount(context: Context): Int = 6

    /** True when [permission] is granted. */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Relative humidity in percent, e.g. 64.6 gives "65%". */
    @JvmStatic
    fun humidityText(humidity: Float): String = "${humidity.roundToInt()}%"

    /**
     * The time zone of a place: the nautical zone of its longitude, one hour for each 15 degrees
     * (e.g. longitude 37.6 gives GMT+03:00).
     */
    @JvmStatic
    fun placeTimeZone(latitude: Double, longitude: Double): TimeZone {
        val hours = (longitude / 15.0).roundToInt().coerceIn(-12, 12)
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hours))
    }

    /**
     * The price text of a product: its price per period ("$20.00 / year"); a product with a trial
     * says so first unless [short] ("Free trial, then $20.00 / year").
     */
    @JvmStatic
    fun A(context: Context, productDetails: ProductDetails, short: Boolean): String {
        val period = when (productDetails.type) {
            ProductType.Year -> "year"
            ProductType.Month -> "month"
            ProductType.Month3 -> "3 months"
            ProductType.Month6 -> "6 months"
            ProductType.Forever -> null
        }
        val price = if (period == null) productDetails.price else "${productDetails.price} / $period"
        return if (!short && !productDetails.isNoTrial) "Free trial, then $price" else price
    }
}

/** The time zone of the place at this latitude and [longitude]; see [ViewHelpers.placeTimeZone]. */
fun Double.placeTimeZone(longitude: Double): TimeZone = ViewHelpers.placeTimeZone(this, longitude)
