package state

/**
 * Whether the forecast screen has release notes to show (a new app version since the last
 * check). Equal values compare equal, so the view model passes on changes only.
 */
data class ForecastState(val value: Boolean)
