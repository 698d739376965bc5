/*
 * Orders pairs of values by a comparison chosen from an integer mode fixed at construction.
 * compare switches on the mode, casts both arguments to the type that mode expects, and compares a
 * key such as a timestamp, name, byte content or length. Views go through compareViews and strings
 * through compareStrings, which read the mode again to pick their rule. An argument of the wrong
 * type for the mode fails its cast with ClassCastException.
 */
package app.windy.sort

import android.os.Message
import android.view.View
import androidx.core.view.i1_2
import androidx.core.view.w0_2
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.k_2
import app.moonphase.MoonState
import co.sytalia.windylite.api.model.radars.RadarContourData
import co.sytalia.windylite.api.model.radars.RadarPointData
import com.google.android.gms.common.api.Scope
import com.google.protobuf.i_2
import comparison.ValueComparisons
import forecast.DayForecast
import measurement.DataEntry
import reflection.NamedMember
import java.lang.reflect.Method
import java.util.Comparator
import java.util.WeakHashMap
import kotlin.math.min
import kotlin.reflect.jvm.internal.h0_2
import org.threeten.bp.OffsetDateTime

/**
 * A negative result puts the first argument earlier. Modes 0 to 23 each pick a case in compare,
 * and any other mode treats both arguments as map entries with String keys.
 */
class ViewSortComparator(val mode: Int): Comparator<Any> {
    fun compareViews(o: View, o2: View): Int {
        // Mode 0 orders by the value w0_2.m gives for each view, larger first. Mode 9, or any
        // other mode, orders by top edge, so the smaller top sorts first.
        return if (mode == 0) {
            // The shared map is read but its value is not used
            val viewMap: WeakHashMap<*, *> = i1_2.a
            val m = w0_2.m(o)
            val m2 = w0_2.m(o2)

            if (m > m2)
                -1
            else if (m < m2)
                1
            else 0
        } else o.top - o2.top
    }

    fun compareStrings(leftString: String, rightString: String): Int {
        // Mode 22 puts shorter strings first and breaks length ties in natural order: "ab"
        // precedes "abc", and "b" sorts after "a".
        return if (mode == 22) {
            if (leftString.length == rightString.length) leftString.compareTo(rightString)
            else leftString.length - rightString.length
        } else if(mode == 17) {
            // Only indexes below the shorter length are scanned, so strings of four characters or
            // fewer go straight to the length check.
            val len: Int = min(leftString.length, rightString.length)

            // The first four characters are not compared
            for (i in 4 until len) {
                val ch1: Char = leftString[i]
                val ch2: Char = rightString[i]
                if (ch1 != ch2) {
                    return if (ch1.compareTo(ch2) >= 0) 1 else -1
                }
            }
            // If no difference is found, equal lengths give 0 even when the first four characters
            // differ, so "abcdX" and "wxyzX" tie. Otherwise the longer string sorts after.
            return if (leftString.length == rightString.length) {
                0
            } else if (leftString.length >= rightString.length) {
                1
            } else {
                -1
            }
        } else {
            // Any other mode, including 23, puts longer strings first. For "ab" against "abc" the
            // difference is 1, so "abc" precedes. Equal lengths fall back to natural order.
            val length = rightString.length - leftString.length
            if (length == 0) leftString.compareTo(rightString) else length
        }
    }

    override fun compare(o: Any, o2: Any): Int {
        return when (mode) {
            0,9 -> {
                compareViews(o as View, o2 as View)
            }
            1 -> {
                // Mode 1 compares the two byte strings lexicographically. For 0x80 against 0x01
                // the result is positive, because 128 is greater than 1.
                val leftIt: k_2 = (o as ByteString).iterator()
                val rightIt: k_2 = (o2 as ByteString).iterator()
                while (leftIt.hasNext() && rightIt.hasNext()) {
                    // Bytes are compared as unsigned values
                    val cmp: Int =
                        Integer.compare(
                            (leftIt.a().toInt() and 0xFF),
                            (rightIt.a().toInt() and 0xFF)
                        )
                    if (cmp != 0) {
                        return cmp
                    }
                }
                // When one string is a prefix of the other, the shorter sorts first. Equal content
                // and equal size give 0.
                Integer.compare(o.size(), o2.size())
            }
            2 -> ValueComparisons.compareValues((o as MoonState).timestamp, (o2 as MoonState).timestamp)
            3 -> ValueComparisons.compareValues((o as DayForecast).dayStart, (o2 as DayForecast).dayStart)
            4 -> ValueComparisons.compareValues((o as RadarContourData).order, (o2 as RadarContourData).order)
            5 -> ValueComparisons.compareValues((o as RadarPointData).timestamp, (o2 as RadarPointData).timestamp)
            // Mode 6 looks only at lengths, so arrays of equal size tie whatever their contents.
            // Sizes are non-negative, so the difference cannot overflow.
            6 -> {
                (o as ByteArray).size - (o2 as ByteArray).size
            }
            // Mode 7 orders by canonical class name, so two entries of the same class tie.
            7 -> (o as DataEntry).javaClass.canonicalName.compareTo((o2 as DataEntry).javaClass.canonicalName)
            8 -> (o as Scope).b.compareTo((o2 as Scope).b)
            // Mode 10 orders messages by their scheduled when time, earliest first.
            10 -> ValueComparisons.compareValues((o as Message).`when`, (o2 as Message).`when`)
            // Mode 11 uses the first argument's natural ordering. An argument that is not
            // Comparable fails the cast.
            11 -> (o as kotlin.Comparable<Any>).compareTo(o2)
            12 -> {
                // Mode 12 applies the same rule as mode 1, unsigned bytes and then size, to the
                // other ByteString type.
                val leftIt: i_2 = (o as com.google.protobuf.ByteString).iterator()
                val rightIt: i_2 = (o2 as com.google.protobuf.ByteString).iterator()
                while (leftIt.hasNext() && rightIt.hasNext()) {
                    // Bytes are compared as unsigned values
                    val cmp: Int =
                        (leftIt.a().toInt() and 0xFF)
                            .compareTo(rightIt.a().toInt() and 0xFF)
                    if (cmp != 0) {
                        return cmp
                    }
                }
                o.size().compareTo(o2.size())
            }
            // Modes 13 and 14 compare names only, so members that share a name tie.
            13 -> ValueComparisons.compareValues((o as Method).name, (o2 as Method).name)
            14 -> {
                val left = (o as NamedMember) as h0_2
                val right = (o2 as NamedMember) as h0_2
                ValueComparisons.compareValues(left.name, right.name)
            }
            15 -> {
                // Modes 15 and 16 run the same key extraction on both arguments and compare the
                // results.
                val left = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(o as kotlin.reflect.jvm.internal.impl.descriptors.f_2).b()
                val right = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(o2 as kotlin.reflect.jvm.internal.impl.descriptors.f_2).b()
                ValueComparisons.compareValues(left, right)
            }
            16 -> {
                ValueComparisons.compareValues(
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(o as kotlin.reflect.jvm.internal.impl.descriptors.f_2).b(),
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(o2 as kotlin.reflect.jvm.internal.impl.descriptors.f_2).b()
                )
            }
            17,22,23 -> {
                compareStrings(o as String, o2 as String)
            }
            18 -> {
                val first: OffsetDateTime = (o as org.threeten.bp.OffsetDateTime)
                val second: OffsetDateTime = (o2 as org.threeten.bp.OffsetDateTime)
                // Mode 18 compares instants, epoch second first and then nanosecond. So
                // 10:00+01:00 and 09:00Z on the same date tie despite their different offsets.
                val cmp: Int = java.lang.Long.compare(first.toEpochSecond(), second.toEpochSecond())

                if (cmp == 0) {
                    java.lang.Long.compare(first.getNano().toLong(), second.getNano().toLong())
                } else cmp
            }
            19 -> {
                val left = o as org.threeten.bp.chrono.b_2
                val right = o2 as org.threeten.bp.chrono.b_2

                java.lang.Long.compare(left.toEpochDay(), right.toEpochDay())
            }
            20 -> {
                val first: org.threeten.bp.chrono.c_2 = o as org.threeten.bp.chrono.c_2
                val second: org.threeten.bp.chrono.c_2 = o2 as org.threeten.bp.chrono.c_2
                // Mode 20 compares the local date's epoch day, then the local time's nanosecond of
                // day, and never reads an offset or zone.
                val cmp: Int = java.lang.Long.compare(
                    first.toLocalDate().toEpochDay(),
                    second.toLocalDate().toEpochDay()
                )

                if (cmp == 0) {
                    java.lang.Long.compare(first.toLocalTime().toNanoOfDay(), second.toLocalTime().toNanoOfDay())
                } else cmp
            }
            21 -> {
                val first: org.threeten.bp.chrono.g_2 = (o as org.threeten.bp.chrono.g_2)
                val second: org.threeten.bp.chrono.g_2 = (o2 as org.threeten.bp.chrono.g_2)
                // Mode 21 falls back to the local time's nanosecond of day only when the epoch
                // seconds tie.
                val cmp: Int = java.lang.Long.compare(first.toEpochSecond(), second.toEpochSecond())

                if (cmp == 0) {
                    java.lang.Long.compare(first.toLocalTime().toNanoOfDay(), second.toLocalTime().toNanoOfDay())
                } else cmp
            }
            else -> {
                // Any mode outside 0 to 23 lands here. Entries with longer String keys sort first,
                // so key "abc" precedes "ab". A non-String key fails the cast.
                val left = o as Map.Entry<*, *>
                val right = o2 as Map.Entry<*, *>
                (right.key as String).length - (left.key as String).length
            }
        }
    }
}
