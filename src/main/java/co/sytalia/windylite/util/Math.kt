/*
 * Numeric helpers for halfway points, bounding and linear blending, which turn any Number into
 * Float or Double first.
 */
package co.sytalia.windylite.util

import androidx.annotation.Keep

fun midpoint(left: Number, right: Number): Float? {
    return left.toFloat() + (right.toFloat() - left.toFloat()) / 2
}

@Keep
fun <T : Comparable<T>> clamp(value: T, min: T, max: T): T {
    when {
        value < min -> return min
        value > max -> return max
    }
    return value
}

/**
 * Blends linearly: mix(10, 20, 0.25) = 10 + (20 - 10) * 0.25 = 12.5, and a pos of 0 gives prev
 * while 1 gives next.
 */
@Keep
fun mix(prev: Number, next: Number, pos: Number): Number {
    return prev.toDouble() + (next.toDouble() - prev.toDouble()) * pos.toDouble()
}

/** The mean of two longs, without overflow for timestamps. */
fun average(left: Long, right: Long): Double = left / 2.0 + right / 2.0
