/*
 * Adds nothing to DayForecastRow; it is the shared base for per-day cell rows.
 */
package app.forecast2

import android.content.Context

internal abstract class DayForecastCell(context: Context, cellCount: Int) :
    DayForecastRow(context, cellCount)
