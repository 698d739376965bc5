package soldenix

/**
 * Base of the cloud states a forecast interval carries (EntireCloudState: one total cover).
 */
abstract class CloudsState
