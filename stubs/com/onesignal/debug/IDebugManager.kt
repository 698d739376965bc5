// Stand-in for OneSignal's IDebugManager (com.onesignal:OneSignal 5.x): OneSignal.Debug.
package com.onesignal.debug

interface IDebugManager {
    var logLevel: LogLevel
    var alertLevel: LogLevel
}
