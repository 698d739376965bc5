package app.windy.core.state

/**
 * What State.phase yields for each kind of value.
 */
enum class Phase {
    Loading,
    Error,
    Success,
    Empty,
}
