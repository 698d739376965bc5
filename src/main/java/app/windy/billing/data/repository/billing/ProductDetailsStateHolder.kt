package app.windy.billing.data.repository.billing

import billing.DetailsState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the store's product details as billing loads them; null until loading starts.
 */
class ProductDetailsStateHolder {
    val flow = MutableStateFlow<DetailsState?>(null)
}
