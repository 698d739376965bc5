package radar

/** The radar frames that belong to one forecast interval, in time order. */
class RadarStateData(val items: List<RadarFrame>)
