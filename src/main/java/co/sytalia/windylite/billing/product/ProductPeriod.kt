package co.sytalia.windylite.billing.product

/**
 * The period of a catalogue product; its name is part of the SKU ("pro_Year_...").
 */
enum class ProductPeriod {
    Year, Month1, Month3, Month6, Lifetime
}
