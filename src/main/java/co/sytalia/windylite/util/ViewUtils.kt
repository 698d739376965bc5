package co.sytalia.windylite.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar
import java.util.Locale

/**
 * Resource, bitmap and small check helpers shared by the views.
 */
object ViewUtils {

    /**
     * Beaufort rows: base force, upper speed bound in m/s (exclusive) and force per m/s inside the
     * row. Row 0 is the lower edge (0 m/s); row 13 holds force 12 for every higher speed.
     */
    val beaufortTable: Array<DoubleArray> = run {
        val bounds = doubleArrayOf(0.0, 0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7)
        Array(14) { row ->
            when (row) {
                0 -> doubleArrayOf(0.0, 0.0, 0.0)
                13 -> doubleArrayOf(12.0, Double.MAX_VALUE, 0.0)
                else -> doubleArrayOf(
                    (row - 1).toDouble(),
                    bounds[row],
                    1.0 / (bounds[row] - bounds[row - 1])
                )
            }
        }
    }

    /** Dimension in pixels, scaled for the display (unrounded). */
    fun dimension(context: Context, id: Int): Float = context.resources.getDimension(id)

    fun getDimension(context: Context, id: Int): Float = dimension(context, id)

    fun getDimen(context: Context, id: Int): Float = dimension(context, id)

    fun getDimenPixels(context: Context, id: Int): Float = dimension(context, id)

    fun getDimenPx(context: Context, id: Int): Float = dimension(context, id)

    fun getRawSize(context: Context, id: Int): Float = dimension(context, id)

    /** Converts a dp dimension resource to pixels with the display density. */
    fun dpToPx(context: Context, id: Int): Float = dimension(context, id)

    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun getColorCompat(context: Context, id: Int): Int = getColor(context, id)

    fun resolveColor(context: Context, id: Int): Int = getColor(context, id)

    /** Bitmap, vector and XML drawables alike. */
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    fun getDrawableCompat(context: Context, id: Int): Drawable? = getDrawable(context, id)

    fun getWeatherIcon(context: Context, id: Int): Drawable? = getDrawable(context, id)

    fun decodeBitmap(resources: Resources, id: Int): Bitmap? = BitmapFactory.decodeResource(resources, id)

    /** Draws the drawable at its intrinsic size into a new bitmap. */
    fun getBitmapFromVectorDrawable(resources: Resources, id: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(resources, id, null)
            ?: throw Resources.NotFoundException("Drawable $id")
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun <T> checkNotNull(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** Id of a place found by coordinates: the point rounded to 4 decimals, e.g. "52.5200:13.4050". */
    fun placeId(latitude: Double, longitude: Double): String =
        String.format(Locale.US, "%.4f:%.4f", latitude, longitude)

    /** Coordinates as shown to the user, e.g. "52.5200, 13.4050". */
    fun formatPosition(latitude: Double, longitude: Double): String =
        String.format(Locale.US, "%.4f, %.4f", latitude, longitude)

    /** Sets the time of day to 00:00:00.000, keeping the date and time zone. */
    fun ZeroHMS(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}
