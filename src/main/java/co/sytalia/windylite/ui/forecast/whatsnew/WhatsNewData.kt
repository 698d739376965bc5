package co.sytalia.windylite.ui.forecast.whatsnew

/**
 * The release the "what's new" notes are about.
 */
data class WhatsNewData(val versionName: String)
