package astronomy

/** A moment as a Modified Julian Date. */
class AstroTime(val mjd: Double)
