/*
 * Stores purchase strings in a data source and checks whether one is already stored, running all
 * data source calls on Dispatchers.IO.
 */
package app.windy.billing.data.register

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisteredPurchaseRepository(
    val dataSource: RegisteredPurchasesRepository
) {
    /**
     * add purchase to the data source
     */
    suspend fun add(purchase: String) {
        withContext(Dispatchers.IO) {
            dataSource.add(purchase)
        }
    }

    private suspend fun getAll() = withContext(Dispatchers.IO) {
        dataSource.getAll()
    }

    /**
     * if purchase already registered
     */
    suspend fun isRegistered(purchase: String): Boolean = withContext(Dispatchers.IO) {
        // Reads the whole stored collection and tests membership, so an empty source yields false.
        getAll().contains(purchase)
    }
}
