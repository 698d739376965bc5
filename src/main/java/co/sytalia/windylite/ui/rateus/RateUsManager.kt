package co.sytalia.windylite.ui.rateus

import android.app.Activity
import android.net.Uri
import app.holder.l_2

class RateUsManager(
        private val context: Activity,
        val manager: l_2
) {

    /**
     * Built on first read without locking, so read it from a single thread only.
     */
    private val storeUri by lazy(LazyThreadSafetyMode.NONE) {
        val storeLink = String.format("market://details?id=%s", context.packageName)
        Uri.parse(storeLink)
    }

    private val webUri by lazy(LazyThreadSafetyMode.NONE) {
        val webLink = String.format(
                "https://play.google.com/store/apps/details?id=%s",
                context.packageName
        )
        Uri.parse(webLink)
    }
}
