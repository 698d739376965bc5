package radar

import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.ui.map.radar.RadarIntensity

/** One radar reading of a place: its time, intensity and (rain or snow) cloud type. */
class RadarFrame(val timestamp: Long, val intensity: RadarIntensity, var cloudType: RadarCloudType)
