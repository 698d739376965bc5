package app.events

import app.windy.network.ApiRepository

import app.windy.network.wrapper.AnalyticsApiWrapper
import diagnostics.DebugSettings

/**
 * Passes the wrapper and debug settings straight to ApiRepository's constructor.
 */
class ReportingDelegate(
    wrapper: AnalyticsApiWrapper,
    debug: DebugSettings
) : ApiRepository<AnalyticsApiWrapper>(wrapper, debug)
