/*
 * Holds a push token as two string parts that are compared by value.
 */
package app.push

data class NativePushToken(val part0: String, val part1: String)
