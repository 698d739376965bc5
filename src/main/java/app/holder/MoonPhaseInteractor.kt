package app.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.lordevex.moonphase.Phase
import app.moonphase.MoonPhaseForecast
import app.moonphase.MoonState
import com.cynovik.weather.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor

/**
 * Moon phase of given days, with an icon per day: the full-moon image clipped to the lit part,
 * drawn over the new-moon image.
 */
class MoonPhaseInteractor(context: Context, val kind: Int) {

    constructor(context: Context) : this(context, 3)

    private val lock = Any()
    private val newMoon: Drawable = ContextCompat.getDrawable(context, R.drawable.new_moon)!!
    private val fullMoon: Drawable = ContextCompat.getDrawable(context, R.drawable.full_moon)!!

    /** One state per date, in the order given; [segmentWidth] is the width a day gets on screen. */
    fun getMoonPhases(tz: String, dates: List<Date>, segmentWidth: Int): MoonPhaseForecast? =
        getMoonPhaseForecast(tz, dates, segmentWidth)

    fun getMoonPhaseForecast(timeZone: String, dates: List<Date>, itemWidth: Int): MoonPhaseForecast {
        val zone = TimeZone.getTimeZone(timeZone)
        val iconSize = (itemWidth / 2).coerceAtLeast(1)
        return MoonPhaseForecast(dates.map { moonState(it, zone, iconSize) })
    }

    /** The moon at local noon of the date's day in [zone]. */
    private fun moonState(date: Date, zone: TimeZone, iconSize: Int): MoonState {
        val calendar = Calendar.getInstance(zone)
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val angle = phaseAngle(calendar.timeInMillis)
        val fraction = ((1.0 - cos(Math.toRadians(angle))) / 2.0).toFloat()
        return MoonState(
            timestamp = date.time / 1000L,
            fraction = fraction,
            phase = phaseOf(angle),
            angle = angle.toFloat(),
            icon = drawIcon(angle, iconSize)
        )
    }

    private fun drawIcon(angle: Double, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        synchronized(lock) {
            newMoon.setBounds(0, 0, size, size)
            newMoon.draw(canvas)
            val saveCount = canvas.save()
            canvas.clipPath(litPath(angle, size.toFloat()))
            fullMoon.setBounds(0, 0, size, size)
            fullMoon.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
        return bitmap
    }

    /**
     * The lit part of a disc of diameter [size]: the lit half (right while waxing, left while
     * waning) closed by the terminator, a half ellipse of horizontal radius r·|cos angle| that
     * bulges toward the lit side at a crescent and away from it past the quarter.
     */
    private fun litPath(angle: Double, size: Float): Path {
        val r = size / 2f
        val circle = RectF(0f, 0f, size, size)
        val rx = (r * abs(cos(Math.toRadians(angle)))).toFloat()
        val terminator = RectF(r - rx, 0f, r + rx, size)
        val crescent = cos(Math.toRadians(angle)) > 0
        return Path().apply {
            if (angle < 180.0) {
                arcTo(circle, -90f, 180f)
                arcTo(terminator, 90f, if (crescent) -180f else 180f)
            } else {
                arcTo(circle, 90f, 180f)
                arcTo(terminator, -90f, if (crescent) -180f else 180f)
            }
            close()
        }
    }

    companion object {
        private const val SYNODIC_MONTH_DAYS = 29.530588853

        /** New moon of 2000-01-06 18:14 UTC. */
        private const val REFERENCE_NEW_MOON_MILLIS = 947182440000L

        /** Degrees since the last new moon, 0 until 360 (180 is full moon). */
        fun phaseAngle(timeMillis: Long): Double {
            val days = (timeMillis - REFERENCE_NEW_MOON_MILLIS) / 86_400_000.0
            val age = days - SYNODIC_MONTH_DAYS * floor(days / SYNODIC_MONTH_DAYS)
            return age / SYNODIC_MONTH_DAYS * 360.0
        }

        /** One of eight phases, each centred on its angle (New at 0, Full at 180). */
        fun phaseOf(angle: Double): Phase =
            Phase.values()[(floor(angle / 45.0 + 0.5).toInt()) % 8]
    }
}
