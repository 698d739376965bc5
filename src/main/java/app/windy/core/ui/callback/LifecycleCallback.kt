package app.windy.core.ui.callback

import androidx.lifecycle.h_2
import androidx.lifecycle.y_2

class LifecycleCallback : h_2
{
    override fun a(owner: y_2) = Unit

    // All overrides do nothing.
    override fun b(owner: y_2) = Unit

    override fun c(owner: y_2) = Unit

    override fun e(owner: y_2) = Unit

    override fun f(owner: y_2) = Unit

    override fun h(owner: y_2) = Unit
}
