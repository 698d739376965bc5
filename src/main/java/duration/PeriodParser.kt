/*
 * Parses an ISO-8601 period such as P1Y2M3D and converts it once, at construction, into an
 * estimated length in milliseconds.
 */
package duration

import app.forecast.ForecastUtils
import java.time.Period
import java.time.temporal.ChronoUnit

class PeriodParser(val mode: Int, text: String) {

    val options: ForecastUtils = ForecastUtils(27)
    val millis: Long

    init {
        // Mode 1 parses with the ThreeTen backport, any other mode with java.time.
        millis = when {
            mode != 1 -> {
                // Text that is not a valid period makes parse throw, so construction fails.
                val parsed = Period.parse(text)
                // Uses estimated unit lengths (a year is 365.2425 days, a month a twelfth of
                // that), so P1Y2M3D gives 31556952 + 2×2629746 + 3×86400 = 37075644 seconds, or
                // 37075644000 ms.
                ChronoUnit.YEARS.duration.multipliedBy(parsed.years.toLong())
                    .plus(ChronoUnit.MONTHS.duration.multipliedBy(parsed.months.toLong()))
                    .plus(ChronoUnit.DAYS.duration.multipliedBy(parsed.days.toLong())).toMillis()
            }
            else -> {
                val parsed = org.threeten.bp.Period.parse(text)
                org.threeten.bp.temporal.ChronoUnit.YEARS.duration
                    .multipliedBy(parsed.years.toLong())
                    .plus(org.threeten.bp.temporal.ChronoUnit.MONTHS.duration.multipliedBy(parsed.months.toLong()))
                    .plus(org.threeten.bp.temporal.ChronoUnit.DAYS.duration.multipliedBy(parsed.days.toLong()))
                    .toMillis()
            }
        }
    }
}
