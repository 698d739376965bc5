/*
 * Five product kinds that the ProductDetails type field can take.
 */
package app.windy.billing.client.api.data.product

enum class ProductType {
    Year, Month, Month3, Month6, Forever
}
