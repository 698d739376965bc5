package timezone

import com.google.android.play.core.appupdate.c_2
import java.util.Locale

/**
 * The time zone of a place by its coordinates: the zone ids are the nautical zones that
 * [c_2.B] gives, GMT-12:00 to GMT+12:00.
 */
object TimeZoneLookup {

    val timeZoneIds: List<String> = (-12..12).map { String.format(Locale.US, "GMT%+03d:00", it) }

    fun timeZoneIndex(latitude: Float, longitude: Float): Int =
        timeZoneIds.indexOf(c_2.B(latitude.toDouble(), longitude.toDouble()).id)
}
