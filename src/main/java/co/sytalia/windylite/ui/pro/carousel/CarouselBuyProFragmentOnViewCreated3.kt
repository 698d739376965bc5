/*
 * Installs a new looping adapter for the loaded items and then moves the pager to the card of a
 * feature requested in the arguments. The dots indicator is attached last, after the pager has its
 * adapter and position.
 */
package co.sytalia.windylite.ui.pro.carousel

import co.sytalia.windylite.ui.pro.ProFeature

internal class CarouselBuyProFragmentOnViewCreated3(
    private val carouselFragment: CarouselBuyProFragment
) : (List<CarouselItem>) -> Unit {
    override fun invoke(it: List<CarouselItem>) {
        val adapter = CarouselAdapter(it)
        carouselFragment.binding!!.pager.adapter = adapter
        // A missing "feature_id" list throws NullPointerException here, and an unknown name makes
        // valueOf throw IllegalArgumentException.
        val ids = carouselFragment.requireArguments().getStringArrayList("feature_id")!!

        val features = Array(ids.size) {
            ProFeature.valueOf(ids[it])
        }
        // Each feature that matches a card moves the pager, so the last match in the list wins,
        // while Onboarding never moves it.
        repeat(features.size) {
            val item = features[it]
            val carouselItem = adapter.items.find { item2 ->
                item2.feature == item
            }
            if (carouselItem != null && item != ProFeature.Onboarding) {
                carouselFragment.binding!!.pager.setCurrentItem(adapter.items.indexOf(carouselItem))
            }
        }
        carouselFragment.binding!!.dotsView.setupWithViewPager2(carouselFragment.binding!!.pager)
    }
}
