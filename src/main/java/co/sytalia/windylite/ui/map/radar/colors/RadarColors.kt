/*
 * Holds the radar color map and refreshes its intensity thresholds from the server in the
 * background.
 */
package co.sytalia.windylite.ui.map.radar.colors

import android.content.Context

import co.sytalia.windylite.repository.MapDataRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import preferences.ItemLimit

/**
 * Construction starts the fetch, but `colorMap` is built lazily from whatever is in preferences on
 * first access. A map read before the fetch finishes uses the old or default thresholds, and it is
 * not rebuilt afterwards.
 */
class RadarColors(context: Context, private val repository: MapDataRepository) {

    private val storage = ItemLimit(context)

    val colorMap by lazy { RadarColorMap(context, storage) }

    init {
        GlobalScope.launch {
            // A null config leaves the stored thresholds untouched. The keys written here are the
            // ones `RadarColorMap` reads.
            repository.fetchRadarConfig()?.let { config ->
                storage.preferences.edit().putInt("intensity_transparent", config.transparent).apply()
                storage.preferences.edit().putInt("intensity_light", config.light).apply()
                storage.preferences.edit().putInt("intensity_moderate", config.moderate).apply()
                storage.preferences.edit().putInt("intensity_heavy", config.heavy).apply()
            }
        }
    }
}
