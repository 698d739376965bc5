/*
 * Builds and keeps radar polygon sets per timestamp. getWorldWidePolygons first checks the LRU
 * cache. On a miss it fetches radars on the IO dispatcher, splits the sorted radars into eight
 * slices, builds each slice through the polygon factory concurrently and stores the joined result.
 * updateViaTimePeriod clears the cache and refills it by calling getWorldWidePolygons once for
 * each timestamp, one after another.
 */
package co.sytalia.windylite.ui.map.radar.cache

import app.social.TimeUtils
import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.repository.RadarRepository
import co.sytalia.windylite.ui.map.radar.colors.RadarColors
import co.sytalia.windylite.ui.map.radar.polygon.RadarPolygonFactory
import co.sytalia.windylite.ui.map.radar.polygon.RadarWorldWidePolygons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import android.util.LruCache
import kotlin.math.ceil
import kotlin.math.min

class RadarCache(
    private val mapDataRepository: RadarRepository,
    radarColors: RadarColors
) {

    /**
     * Holds at most 100 timestamps. With LruCache's default sizing each entry counts as one, so
     * the least recently used set is dropped first.
     */
    internal val cache = LruCache<Long, RadarWorldWidePolygons>(100)
    private val polygonBuilder = RadarPolygonFactory(radarColors)

    suspend fun getWorldWidePolygons(time: Long): RadarWorldWidePolygons? {
        val fromCache = cache.get(time)
        if (fromCache != null) {
            return fromCache
        }
        val radars = withContext(Dispatchers.IO) {
            mapDataRepository.fetchRadarsGlobal(time)
        }
        // Checked again because another caller may have stored this timestamp while the fetch was
        // suspended; that set is returned and these radars are dropped.
        val again = cache.get(time)
        if (again != null) {
            return again
        }

        if (radars != null) {
            val polygons = GlobalScope.async {
                // Sorted radars are split into equally sized partitions
                val sortedRadars = radars.sortedBy { it.order }
                val partitionNumber = 8

                // Example: 10 radars give a capacity of ceil(10/8) = 2. Slices 0..2 through 8..10
                // are filled, and the last three start at or past the end, so they are empty.
                val partitionCapacity: Int =
                    ceil(radars.size.toFloat() / partitionNumber).toInt()
                // Results are awaited in partition order, so the joined list keeps the sorted
                // order.
                val result = (0 until partitionNumber).map { currentPartition ->
                    val leftPos = currentPartition * partitionCapacity
                    //right pos can be out of bound for last partition
                    val rightPos =
                        min((currentPartition + 1) * partitionCapacity, radars.size)
                    val currentPolygonsList = sortedRadars.slice(leftPos until rightPos)

                    polygonBuilder.createAsync(currentPolygonsList)
                }.flatMap {
                    //flatMap(): list of list -> list
                    it.await()
                }

                return@async RadarWorldWidePolygons(result)
            }.await()

            cache.put(time, polygons)
            return polygons
        } else {
            return null
        }
    }

    suspend fun updateViaTimePeriod(timePeriod: TimePeriod) {
        val latestTimeStamps = timePeriod.periods
        if (latestTimeStamps.isEmpty()) {
            return
        }
        // Only reached when new timestamps exist, so an empty period keeps the old entries.
        cache.evictAll()
        val currentTime = TimeUtils.getCurrentTime()
        val allTimes = latestTimeStamps.toList()
        val actualTimes = allTimes
            .filter { it >= currentTime }
        val stubTimes = allTimes
            .filter { it < currentTime }
            .reversed()
        // Past timestamps are fetched first, in reverse order, then the current and future ones.

        (stubTimes + actualTimes).forEach {
            getWorldWidePolygons(it)
        }
    }

}
