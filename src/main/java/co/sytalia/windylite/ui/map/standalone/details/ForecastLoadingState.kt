/*
 * Marks a lookup in progress; the view then shows only its spinner.
 */
package co.sytalia.windylite.ui.map.standalone.details

class ForecastLoadingState(
    request: ForecastDetailsRequest
): ForecastDetailsBase(request)
