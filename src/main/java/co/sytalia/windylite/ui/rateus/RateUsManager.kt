/*
 * Builds two lazily parsed links to the app's store page from the activity's package name: one
 * with the market scheme, one over https.
 */
package co.sytalia.windylite.ui.rateus

import android.app.Activity
import android.net.Uri
import holder.DependencyHolder

class RateUsManager(
        val context: Activity,
        val reviewManager: DependencyHolder
) {

    /**
     * Unsynchronized lazy, so read it from one thread only.
     */
    val storeUri = lazy(LazyThreadSafetyMode.NONE) {
        val storeLink = String.format("market://details?id=%s", context.packageName)
        Uri.parse(storeLink)
    }

    val webUri = lazy(LazyThreadSafetyMode.NONE) {
        val webLink = String.format(
                "https://play.google.com/store/apps/details?id=%s",
                context.packageName
        )
        Uri.parse(webLink)
    }
}
