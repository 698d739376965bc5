/*
 * Shows the progress bar while loading is true and the purchase buttons otherwise, so exactly one
 * of them is visible.
 */
package co.sytalia.windylite.ui.pro.carousel

import androidx.core.view.isVisible

internal class CarouselBuyProFragmentOnViewCreated2(
    private val carouselFragment: CarouselBuyProFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        carouselFragment.binding!!.progressBar.isVisible = it
        carouselFragment.binding!!.buttonsLayout.isVisible = !it
    }
}
