package time

/**
 * Wall clock in Unix seconds.
 */
object Clock {

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000L
}
