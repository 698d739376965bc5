/*
 * Units of time, declared from smallest to largest.
 */
package app.windy.core.datetime.converter

enum class DateTimeUnit {
    Millisecond, Second, Minute, Hour, Day
}
