/*
 * Enumerates the five purchase types as constants: Month, Year, Month3, Month6, Forever.
 */
package app.windy.analytics.domain.event

enum class PurchaseType {
    Month,
    Year,
    Month3,
    Month6,
    Forever,
}
