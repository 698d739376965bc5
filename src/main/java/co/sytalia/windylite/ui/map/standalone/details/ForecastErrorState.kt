/*
 * Marks a failed lookup; the view then shows only its reload button.
 */
package co.sytalia.windylite.ui.map.standalone.details

class ForecastErrorState(
    request: ForecastDetailsRequest
): ForecastDetailsBase(request)
