package radar

import co.sytalia.windylite.api.model.radars.RadarPointData

/** The radar's points for one place, in time order. */
class RadarForecast(val points: List<RadarPointData>)
