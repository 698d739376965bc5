/*
 * Keeps the SKUs of registered purchases as a string set in a preferences DataStore file, so they
 * survive restarts. Reads take the current snapshot, and adding rewrites the whole set.
 */
package co.sytalia.windylite.billing.v4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.windy.billing.data.register.RegisteredPurchasesRepository
import kotlinx.coroutines.flow.first

/**
 * A top-level delegate gives one DataStore per file name in the process, which DataStore requires.
 */
private val Context.purchaseDataStore: DataStore<Preferences> by preferencesDataStore(name = "registered_purchase")

class RegisteredPurchasesDataStore(
    context: Context
) : RegisteredPurchasesRepository {

    companion object {
        val purchasesKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("purchases")

    }

    private val dataStore = context.purchaseDataStore

    override suspend fun getAll(): List<String> {
        // A missing key yields an empty list; set order carries no meaning.
        return (dataStore.data.first()[purchasesKey] ?: emptySet()).toList()
    }

    override suspend fun add(sku: String) {
        // A SKU already present leaves the stored set unchanged.
        val newSet = getAll().toMutableSet()
        newSet.add(sku)
        dataStore.edit {
            it[purchasesKey] = newSet
        }
    }
}
