package app.windy.core.state

/**
 * State.phase yields only Success, Loading and Error, never Empty.
 */
enum class Phase {
    Loading,
    Error,
    Success,
    Empty,
}
