package co.sytalia.windylite.util

import androidx.core.widget.l_2
import ok.c_2

/**
 * [l_2] implementation that holds the function passed via constructor.
 */
class FunctionAdapter(private val function: c_2) : l_2 {

}
