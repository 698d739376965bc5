/*
 * Applies each forecast fetch result to the fragment's views. Progress runs its loading setup only
 * while the fragment's isLoading flag is false and then sets it. Success and Fail both call
 * resetLoadingState first, then show either the forecast or the error view.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import forecastdata.FetchDataResultHolder
import ek.a_2
import app.place.PlaceForecast

internal class ForecastResultHandler(
    private val fragment: ForecastFragment
) : Function1<FetchDataResultHolder, Unit> {

    override fun invoke(holder: FetchDataResultHolder) {
        when (holder.result) {
            FetchDataResult.Progress -> {
                val placeForecast = holder.payload as PlaceForecast?
                val clearScroll = (placeForecast == null || placeForecast.placeId != fragment.lastPlaceId) || (fragment.lastPlaceId == null)

                // Repeated Progress results do nothing while isLoading is set.
                if (fragment.isLoading) {
                    return
                }
                val contentView = fragment.binding.contentView
                if (!contentView.c) {
                    if (clearScroll) {
                        // When scroll is cleared (no payload, or a place other than lastPlaceId),
                        // the view jumps to the top, stops scrolling and shows the progress view.
                        fragment.binding.scrollView.scrollTo(0, 0)
                        fragment.binding.scrollView.setEnabled(false)
                        // The blur runs only while isCreated is false; any exception is logged, so
                        // the progress view still appears.
                        if (!fragment.isCreated) {
                            try {
                                // Blur the hint target with radius 25 and sampling 2
                                val blur = a_2(fragment.requireContext())
                                blur.c.c = 25
                                blur.c.d = 2
                                blur.a(fragment.binding.hintTarget)
                            } catch (ex: Exception) {
                                fragment.debug.logException(ex)
                            }
                        }
                        fragment.binding.progressView.visibility = View.VISIBLE
                    }

                    fragment.isLoading = true
                }
            }
            FetchDataResult.Success -> {
                fragment.resetLoadingState()
                fragment.binding.backgroundView.setDrawable(null)
                fragment.binding.errorView.visibility = View.GONE
                // Success needs a non-null PlaceForecast payload, or the cast throws; the forecast
                // is shown before it is saved.
                val forecast = holder.payload as PlaceForecast
                fragment.showPlaceForecast(forecast)
                fragment.latestPlaceForecast.save(forecast)
            }
            FetchDataResult.Fail -> {
                fragment.resetLoadingState()
                // Unlike Success, Fail leaves the shown forecast and latestPlaceForecast as they
                // were.
                fragment.binding.errorView.visibility = View.VISIBLE
                fragment.binding.backgroundView.setDrawable(null)
            }
        }
    }
}
