package com.google.android.play.core.appupdate

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Library-internal name of a view and resource helper used across the tree.
 */
object c_2 {

    /** The first direct child of [rootView] holding a view with [id] (ViewBindings.findChildViewById). */
    @JvmStatic
    fun r(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    /** ContextCompat.getColor. */
    @JvmStatic
    fun u(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** ContextCompat.getColor. */
    @JvmStatic
    fun t(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** LayoutInflater.from. */
    @JvmStatic
    fun x(context: Context): LayoutInflater = LayoutInflater.from(context)

    /** Inflates [layoutRes] with [parent]'s layout params, not attached to it. */
    @JvmStatic
    fun D(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** A dimension resource in whole pixels. */
    @JvmStatic
    fun p(context: Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    /** [dp] density-independent pixels in whole pixels. */
    @JvmStatic
    fun q(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
            .roundToInt()

    /** Screen width in pixels. */
    @JvmStatic
    fun w(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** True when the layout runs right to left. */
    @JvmStatic
    fun G(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** True on narrow screens (under 360 dp), where the short titles are shown. */
    @JvmStatic
    fun K(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    /** Day columns shown across the screen (the sizing comments give 1080 px / 6 = 180 px a column). */
    @JvmStatic
    fun E(context: Context): Int = 6

    /** True when [permission] is granted. */
    @JvmStatic
    fun C(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The ShortcutManager, or null where the system has none. */
    @JvmStatic
    fun z(context: Context): ShortcutManager? =
        ContextCompat.getSystemService(context, ShortcutManager::class.java)

    /** Relative humidity in percent, e.g. 64.6 gives "65%". */
    @JvmStatic
    fun s(humidity: Float): String = "${humidity.roundToInt()}%"

    /** Makes the title's text size follow its box. */
    @JvmStatic
    fun J(textView: TextView) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    /**
     * The time zone of a place: the nautical zone of its longitude, one hour for each 15 degrees
     * (e.g. longitude 37.6 gives GMT+03:00).
     */
    @JvmStatic
    fun B(latitude: Double, longitude: Double): TimeZone {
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

/** The time zone of the place at this latitude and [longitude]; see [c_2.B]. */
fun Double.B(longitude: Double): TimeZone = c_2.B(this, longitude)

/** Screen width in pixels. */
fun Context.w(): Int = c_2.w(this)
