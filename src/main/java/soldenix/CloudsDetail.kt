package soldenix

/**
 * Cloud cover by layer (low, middle, high), in percent.
 */
data class CloudsDetail(val first: Float, val second: Float, val third: Float) : CloudsState() {

    /** The cover of the whole sky: that of the densest layer. */
    val clouds: EntireCloudState
        get() = EntireCloudState(maxOf(first, second, third))
}
