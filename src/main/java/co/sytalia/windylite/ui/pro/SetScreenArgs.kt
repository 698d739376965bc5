/*
 * Wraps one SourceScreen value as a CoreObserver, with data-class equality.
 */
package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.core.CoreObserver

data class SetScreenArgs(val sourceScreen: SourceScreen): CoreObserver
