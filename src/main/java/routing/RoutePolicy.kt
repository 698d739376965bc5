package routing

/** Library-internal name: the region policy a configuration routes to; DEFAULT is the preset one. */
enum class RoutePolicy {
    DEFAULT
}
