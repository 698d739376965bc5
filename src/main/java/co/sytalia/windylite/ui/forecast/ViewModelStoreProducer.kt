/*
 * Returns the viewModelStore of the owner held by the Lazy, initializing it on the first call. The
 * value must be a ViewModelStoreOwner or the cast throws.
 */
package co.sytalia.windylite.ui.forecast

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
