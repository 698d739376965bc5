package zenith

/** The sun's zenith angle, in degrees, that counts as sunrise or sunset. */
class Zenith(val degrees: Double) {
    companion object {
        /** The official zenith: 90° 50'. */
        val OFFICIAL = Zenith(90.8333)
    }
}
