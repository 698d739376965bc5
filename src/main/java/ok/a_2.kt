package ok

import android.widget.SeekBar

/**
 * The seek-bar progress callback SeekBarListener hands each change to: (seekBar, progress, fromUser).
 */
typealias a_2 = (SeekBar, Int, Boolean) -> Unit
