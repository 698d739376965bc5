/*
 * Holds a wind direction in degrees and renders it as a short compass label. The interpolating
 * constructor blends toward the copy of the target that lies within half a turn, then wraps the
 * result into the circle, so animation takes the short way round. format brings the stored value
 * into 0 to 360 and looks up the sector whose range holds it in SECTORS. The table puts 0 and 360
 * on the south label and 180 on north.
 */
package unitvalue

import android.content.Context
import co.sytalia.windylite.util.mix
import com.cynovik.weather.R
import range.DirectionRange
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class WindDirectionValue : UnitValue {

    constructor(value: Float) : super(value)

    /**
     * From 350 to 10, nearest gives 370, so the blend target is 370; a blended 360 becomes (360 +
     * 360) % 360 = 0. The added 360 lifts a small negative result, such as -10, to 350.
     */
    constructor(from: WindDirectionValue, to: WindDirectionValue, progress: Float) :
        super((mix(from.value, nearest(from.value, to.value), progress).toFloat() + 360) % 360)

    companion object {
        /**
         * `to` shifted by whole turns to lie within half a turn of `from`, so a blend of 350 and 10
         * passes 360, not 180.
         */
        fun nearest(from: Float, to: Float): Float = from + ((to - from) % 360 + 540) % 360 - 180

        /** The mean of directions in degrees, taken round the circle (350 and 10 give 0), in [0, 360). */
        fun mean(degrees: List<Float>): Float {
            // Each angle becomes a unit vector; atan2 of the summed sines and cosines gives the
            // resultant's direction in (-180, 180]. Adding 360 and taking the remainder maps it to
            // [0, 360). An empty list sums to zero, and atan2(0, 0) yields 0.
            val radians = degrees.map { Math.toRadians(it.toDouble()) }
            return ((Math.toDegrees(atan2(radians.sumOf { sin(it) }, radians.sumOf { cos(it) })) + 360.0) % 360.0).toFloat()
        }

        // Sixteen 22.5-degree sectors centred on the compass points, with south split across both
        // ends. Ranges share their edges, so a value such as 11.25 matches two entries and find
        // returns whichever the hash map yields first.
        val SECTORS: Map<DirectionRange, Int> = hashMapOf(
            DirectionRange(from = 0f, to = 11.25f) to R.string.wind_direction_south_short,
            DirectionRange(from = 11.25f, to = 33.75f) to R.string.wind_direction_south_south_west_short,
            DirectionRange(from = 33.75f, to = 56.25f) to R.string.wind_direction_south_west_short,
            DirectionRange(from = 56.25f, to = 78.75f) to R.string.wind_direction_west_south_west_short,
            DirectionRange(from = 78.75f, to = 101.25f) to R.string.wind_direction_west_short,
            DirectionRange(from = 101.25f, to = 123.75f) to R.string.wind_direction_west_north_west_short,
            DirectionRange(from = 123.75f, to = 146.25f) to R.string.wind_direction_north_west_short,
            DirectionRange(from = 146.25f, to = 168.75f) to R.string.wind_direction_north_north_west_short,
            DirectionRange(from = 168.75f, to = 191.25f) to R.string.wind_direction_north_short,
            DirectionRange(from = 191.25f, to = 213.75f) to R.string.wind_direction_north_north_east_short,
            DirectionRange(from = 213.75f, to = 236.25f) to R.string.wind_direction_north_east_short,
            DirectionRange(from = 236.25f, to = 258.75f) to R.string.wind_direction_east_north_east_short,
            DirectionRange(from = 258.75f, to = 281.25f) to R.string.wind_direction_east_short,
            DirectionRange(from = 281.25f, to = 303.75f) to R.string.wind_direction_east_south_east_short,
            DirectionRange(from = 303.75f, to = 326.25f) to R.string.wind_direction_south_east_short,
            DirectionRange(from = 326.25f, to = 348.75f) to R.string.wind_direction_south_south_east_short,
            DirectionRange(from = 348.75f, to = 360f) to R.string.wind_direction_south_short
        )
    }

    override fun format(context: Context, withUnit: Boolean, reversed: Boolean): String {
        var value = value
        // Brings the value into [0, 360]: 725 becomes 5 and -30 becomes 330; exactly 360 stays and
        // matches the last range.
        while (value > 360) {
            value -= 360
        }
        while (value < 0) {
            value += 360
        }

        val data = SECTORS.entries.find {
            value >= it.key.from && value <= it.key.to
        }?.value

        return context.getString(data!!)
    }
}
