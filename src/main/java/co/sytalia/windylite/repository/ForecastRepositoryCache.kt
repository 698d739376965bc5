/*
 * Gives ForecastRepository a newly constructed ForecastCache on every call.
 */
package co.sytalia.windylite.repository

import cache.ForecastCache

fun ForecastRepository.createForecastCache() = ForecastCache()
