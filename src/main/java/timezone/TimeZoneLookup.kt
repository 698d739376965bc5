package timezone

import co.sytalia.windylite.util.ViewHelpers
import java.util.Locale

/**
 * The time zone of a place by its coordinates: the zone ids are the nautical zones that
 * [ViewHelpers.placeTimeZone] gives, GMT-12:00 to GMT+12:00.
 */
object TimeZoneLookup {

    val timeZoneIds: List<String> = (-12..12).map { String.format(Locale.US, "GMT%+03d:00", it) }

    fun timeZoneIndex(latitude: Float, longitude: Float): Int =
        timeZoneIds.indexOf(ViewHelpers.placeTimeZone(latitude.toDouble(), longitude.toDouble()).id)
}
