package app.windy.core.ui.callback

import androidx.lifecycle.h_2
import androidx.lifecycle.LifecycleOwner

class LifecycleCallback : h_2
{
    override fun a(owner: LifecycleOwner) = Unit

    // All overrides do nothing.
    override fun b(owner: LifecycleOwner) = Unit

    override fun c(owner: LifecycleOwner) = Unit

    override fun e(owner: LifecycleOwner) = Unit

    override fun f(owner: LifecycleOwner) = Unit

    override fun h(owner: LifecycleOwner) = Unit
}
