/*
 * Standalone helpers with no shared state: seeded hashes, string building and formatting, HMSLog
 * logging, and checks that throw ClassCastException. Three loaders each wrap one newly built
 * instance in an iterator. They turn any Throwable raised while building that instance into a
 * ServiceConfigurationError that carries it as the cause.
 */
package com.huawei.hms.aaid.utils

import androidx.appcompat.app.k_2
import builder.ResultBuilder
import com.google.android.gms.common.api.p_2
import com.google.firebase.perf.util.Timer
import com.huawei.hms.support.log.HMSLog
import dialog.RenameDialogListener
import flags.BooleanLookup
import injector.RegistryBuilder
import kotlinx.coroutines.android.a_2
import kotlinx.coroutines.android.b_2
import kotlinx.coroutines.internal.l_2
import kotlinx.coroutines.w
import measurement.DataEntry
import metrics.TimedMetric
import reporting.MetricReporter
import result.BuiltResult
import java.util.ServiceConfigurationError

/**
 * Uses the raw float bits, so 0.0f with seed 3 and multiplier 31 gives 93, while -0.0f gives a
 * different value. The Int product wraps on overflow.
 */
fun hashFloat(value: Float, seed: Int, multiplier: Int): Int = (value.toBits() + seed) * multiplier

/**
 * "a" hashes to 97, so seed 1 and multiplier 31 give 3038.
 */
fun hashString(value: String, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

fun concatStringIntString(prefix: String, number: Int, suffix: String): String =
    StringBuilder(prefix).append(number).append(suffix).toString()

fun concatStringLong(prefix: String, value: Long): String = StringBuilder(prefix).append(value).toString()

fun concatStrings(first: String, second: String, third: String): String = first + second + third

fun concatObject(prefix: String, listener: RenameDialogListener): String =
    StringBuilder(prefix).append(listener).toString()

/**
 * The caller's builder keeps the appended text, and the returned string includes whatever the
 * builder held before.
 */
fun appendStringChar(builder: StringBuilder, value: String, ch: Char): String {
    builder.append(value)
    builder.append(ch)
    return builder.toString()
}

fun appendListChar(builder: StringBuilder, list: List<*>, ch: Char): String {
    builder.append(list)
    builder.append(ch)
    return builder.toString()
}

/**
 * Only the first count arguments reach the format. A count above the array size pads with nulls,
 * and a negative count throws.
 */
fun formatArgs(args: Array<Any?>, count: Int, format: String, description: String): String =
    String.format(format, *args.copyOf(count))

fun newStringBuilder(value: String): StringBuilder = StringBuilder().append(value)

fun loadWorkServices(): Iterator<w> {
    try {
        return listOf<w>(b_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun buildResult(source: k_2, builder: ResultBuilder): BuiltResult {
    builder.setValue(source.a())
    return builder.build()
}

fun noOp() {}

/**
 * Only null passes; any non-null value throws.
 */
fun requireNull(value: p_2?) {
    if (value != null) throw ClassCastException()
}

fun configureTimer(timer: Timer, target: TimedMetric, other: TimedMetric) {
    target.setDuration(timer.a())
    MetricReporter.report(other)
}

fun requireNullFilter(entry: DataEntry?) {
    if (entry != null) throw ClassCastException()
}

/**
 * The message is appended to the caller's builder, which keeps it. A null message appears as the
 * text null.
 */
fun logError(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    HMSLog.e(tag, builder.toString())
}

/**
 * Throws for any argument, null included.
 */
fun throwCastError(value: Any?) {
    throw ClassCastException()
}

fun logInfo(message: String, number: Int, tag: String) {
    HMSLog.i(tag, StringBuilder(message).append(number).toString())
}

fun registerProvides(registry: RegistryBuilder, first: Class<*>, firstProvider: Class<*>, second: Class<*>, secondProvider: Class<*>) {
    registry.register(first).provides(firstProvider)
    registry.register(second).provides(secondProvider)
}

fun getBooleanChecked(source: BooleanLookup, key: Int, message: String): Boolean {
    val result: Boolean = source.lookup(key)
    return result
}

fun loadCoroutineServices(): Iterator<l_2> {
    try {
        return listOf<l_2>(a_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun noOpHook() {}

fun loadZoneServices(): Iterator<org.threeten.bp.zone.b_2> {
    try {
        return listOf(org.threeten.bp.zone.b_2()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}
