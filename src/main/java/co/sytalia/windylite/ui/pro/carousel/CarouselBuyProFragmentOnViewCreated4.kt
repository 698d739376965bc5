/*
 * On click, reports a successful purchase to the fragment's own listener or, failing that, to a
 * parent fragment that implements BuyProStateListener. If neither exists, nothing happens.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.view.View
import co.sytalia.windylite.ui.pro.BuyProStateListener

internal class CarouselBuyProFragmentOnViewCreated4(
    private val carouselFragment: CarouselBuyProFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        (carouselFragment.stateListener
            ?: carouselFragment.parentFragment as? BuyProStateListener)?.onPurchaseSuccess()
    }
}
