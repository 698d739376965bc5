package co.sytalia.windylite.ui.forecast.whatsnew

import android.content.Context

/**
 * Reads the installed release off the main thread and hands it to the callback (on that thread).
 */
class WhatsNewInteractor(private val context: Context) {
    fun whatsNewAsync(callback: (WhatsNewData) -> Unit) {
        Thread {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            callback(WhatsNewData(packageInfo.versionName ?: ""))
        }.start()
    }
}
