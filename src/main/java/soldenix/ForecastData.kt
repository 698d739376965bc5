package soldenix

/** A forecast entry: BaseForecastData. */
typealias ForecastData = BaseForecastData
