package app.logging2

import com.amplitude.common.Logger.LogMode

import logging.Logger

/**
 * A Logger implementation that writes logs to the console.
 */
class ConsoleLogger : Logger {
    /**
     * Fixed at INFO, so messages whose LogMode orders below INFO are dropped.
     */
    private val minLevel: LogMode = LogMode.INFO

    override fun debug(message: String) {
        log(LogMode.DEBUG, message)
    }

    override fun error(message: String) {
        log(LogMode.ERROR, message)
    }

    override fun warn(message: String) {
        log(LogMode.WARN, message)
    }

    override fun logSkipOptOut() {
        log(LogMode.INFO, "Skip event for opt out config.")
    }

    /**
     * Prints the message to standard output if its level is at or above the minimum level.
     *
     * @param level The log level of the message, represented by a `LogMode` value.
     * @param message The log message to output.
     */
    private fun log(level: LogMode, message: String) {
        // Enum comparison follows declaration order.
        if (minLevel <= level) {
            println(message)
        }
    }

    companion object {
        /**
         * Shared instance; the logger holds no mutable state.
         */
        val instance = ConsoleLogger()
    }
}
