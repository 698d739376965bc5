package update

/** A store's in-app update; it reaches the screen through the holder it is part of. */
abstract class BaseAppUpdateManager {
    var updateAvailable: Boolean = false
    var updateComponent: UpdateStateHolder? = null

    abstract fun checkForUpdate()
}
