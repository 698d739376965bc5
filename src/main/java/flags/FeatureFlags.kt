package flags

/** Features switched on in this build. */
object FeatureFlags {
    /** The precipitation forecast overlay of the map. */
    const val prate = true
}
