/*
 * Responds to pro-banner visibility values, but only for users in variant 2 of the
 * ab_banner_on_main test; every other variant ignores each value. True switches MainActivity to a
 * transparent action bar and animates the top widget's progress toward 0. False switches to the
 * buy-pro bar, animates progress toward 1 and tags the widget with its purchase source and
 * feature.
 */
package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.pro.ProFeature

internal class ProBannerObserver(private val forecastFragment: ForecastFragment) :
    (Boolean?) -> Unit {

    override fun invoke(show: Boolean?) {

        if (forecastFragment.config.testManager.getVariant("ab_banner_on_main") == 2) {
            // show!! throws on null, so a null value must not reach this observer in variant 2.
            // The cast also throws if the host activity is not MainActivity.
            if (show!!) {
                (forecastFragment.activity as MainActivity).switchToTransparentActionBar()

                with(forecastFragment.binding!!.topProWidget.animator) {

                    with(forecastFragment.binding!!.topProWidget) {

                        // Cancelling first stops any run in flight. The next run starts from the
                        // current progress, so a quick reversal continues from where it stopped
                        // instead of jumping.
                        cancel()
                        setFloatValues(progress, 0f)
                        start()
                    }
                }
            } else {
                (forecastFragment.activity as MainActivity).switchToBuyProActionBar()

                with(forecastFragment.binding!!.topProWidget.animator) {

                    with(forecastFragment.binding!!.topProWidget) {

                        cancel()
                        setFloatValues(progress, 1f)
                        start()
                    }
                }

                with(forecastFragment.binding!!.topProWidget) {
                    // These tags mark where a purchase started; they are set only on the false
                    // path.
                    sourceScreen = "buy_pro_screen_from_widget_on_top"
                    feature = ProFeature.WidgetOnMain
                }
            }
        }
    }
}
