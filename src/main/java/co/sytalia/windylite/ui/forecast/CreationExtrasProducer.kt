/*
 * Supplies CreationExtras for a ViewModel lookup. The caller's producer result comes first. If it
 * is absent or returns null, the owner's default extras are used when the owner has a default
 * factory, and CreationExtras.Empty otherwise.
 */
package co.sytalia.windylite.ui.forecast

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<*>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is read from the Lazy and cast before the producer runs. So a value that is
        // not a ViewModelStoreOwner throws here even when the producer would return extras.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return extrasProducer?.invoke()
            ?: if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
    }
}
