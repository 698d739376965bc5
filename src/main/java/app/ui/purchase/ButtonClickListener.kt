/*
 * Routes a click to one of the view's purchase callbacks by index. Index 0 sends lifetimeSku to
 * onTopSelected, and any other index sends mainSku to onBottomSelected. Nothing is invoked when
 * the chosen SKU or callback is null.
 */
package app.ui.purchase

import android.view.View

import co.sytalia.windylite.ui.pro.buttons.TwoButtonView

/**
 * Click listener for the two purchase buttons of a [TwoButtonView].
 */
class ButtonClickListener(
    private val view: TwoButtonView,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index) {
            0 -> {
                view.lifetimeSku?.let {
                    view.onTopSelected?.invoke(it)
                }
            }
            else -> {
                val sku = view.mainSku
                if(sku != null) {
                    view.onBottomSelected?.invoke(sku)
                }
            }
        }
    }
}
