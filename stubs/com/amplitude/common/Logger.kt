// Stand-in for Amplitude's Logger (com.amplitude:analytics-core, com.amplitude.common): only its
// LogMode levels, which app/logging2/ConsoleLogger reads, in order DEBUG < INFO < WARN < ERROR < OFF.
package com.amplitude.common

interface Logger {
    enum class LogMode { DEBUG, INFO, WARN, ERROR, OFF }
}
