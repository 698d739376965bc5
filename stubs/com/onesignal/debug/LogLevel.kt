// Stand-in for OneSignal's LogLevel (com.onesignal:OneSignal 5.x).
package com.onesignal.debug

enum class LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
