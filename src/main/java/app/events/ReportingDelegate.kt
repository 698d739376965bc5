package app.events

import androidx.appcompat.app.h0_2

import app.windy.network.wrapper.AnalyticsApiWrapper
import diagnostics.DebugSettings

/**
 * Passes the wrapper and debug settings straight to h0_2's constructor.
 */
class ReportingDelegate(
    wrapper: AnalyticsApiWrapper,
    debug: DebugSettings
) : h0_2<AnalyticsApiWrapper>(wrapper, debug)
