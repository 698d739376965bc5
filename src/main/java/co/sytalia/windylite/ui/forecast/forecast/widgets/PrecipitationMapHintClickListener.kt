/*
 * Click handler that collapses the hint layout of the given precipitation map widget.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.view.View

private class PrecipitationMapHintClickListener(
    private val widget: PrecipitationMapMainScreenWidget
) : (View) -> Unit {
    override fun invoke(view: View) {
        widget.hintLayout.collapse()
    }
}
