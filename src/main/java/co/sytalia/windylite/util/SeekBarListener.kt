/*
 * Forwards each SeekBar progress change, with the value and whether the user caused it, to an
 * optional callback; touch start and stop do nothing.
 */
package co.sytalia.windylite.util

import android.widget.SeekBar

class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    var progressCallback: ((SeekBar, Int, Boolean) -> Unit)? = null

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        progressCallback?.invoke(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
