package app.windy.billing.data.register

/**
 * Where the tokens of purchases the server has registered are kept.
 */
interface RegisteredPurchasesRepository {
    suspend fun getAll(): List<String>

    suspend fun add(sku: String)
}
