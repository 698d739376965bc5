package radar

import co.sytalia.windylite.api.model.radars.RadarCloudType

/** What the radar says of a place for the next `duration` seconds. */
sealed class RadarState(val duration: Long)

/** Dry for `duration` seconds. */
class NoPrecipitationState(duration: Long) : RadarState(duration)

/** Precipitation of `cloudType` starts in `duration` seconds. */
class RadarStartState(val cloudType: RadarCloudType, duration: Long) : RadarState(duration)

/** The precipitation of `cloudType` stops in `duration` seconds. */
class RadarStopState(val cloudType: RadarCloudType, duration: Long) : RadarState(duration)

/** The precipitation of `cloudType` goes on for at least `duration` seconds. */
class RadarContinueState(val cloudType: RadarCloudType, duration: Long) : RadarState(duration)
