/*
 * Pairs a fetch result with an optional payload of any type.
 */
package forecastdata

import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult

class FetchDataResultHolder(val result: FetchDataResult, val payload: Any?)
