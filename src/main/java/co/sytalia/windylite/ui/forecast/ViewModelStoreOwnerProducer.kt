/*
 * On each call, casts whatever ownerProducer returns to ViewModelStoreOwner. A null or any other
 * type throws instead of returning.
 */
package co.sytalia.windylite.ui.forecast

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
