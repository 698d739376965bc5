package co.sytalia.windylite.billing.product

/**
 * The period of a catalogue product; toString gives its part of the SKU, as the config's SKUs
 * name them ("pro_year_20_7d_trial", "pro_forever_15").
 */
enum class ProductPeriod(private val str: String) {
    Year("year"),
    Month1("month"),
    Month3("quarter"),
    Month6("halfyear"),
    Lifetime("forever");

    override fun toString(): String {
        return str
    }
}
