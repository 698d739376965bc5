/*
 * Builds a store product identifier from price, trial length, period and a short-format flag, and
 * keeps a fixed catalogue of products. The identifier is computed once in the constructor, so
 * every query over the catalogue reads ready strings. The companion's lists are built lazily on
 * first access, with the subscription and lifetime lists both filtered from the same full list.
 */
package co.sytalia.windylite.billing.product

import java.security.InvalidParameterException
import kotlinx.coroutines.flow.flow

class Product(
    val usdPrice: Float,
    val trial: Int,
    val period: ProductPeriod,
    val shortSku: Boolean
) {
    /**
     * Derived only from the four constructor values, which is why equals and hashCode can ignore
     * it.
     */
    val sku: String

    init {
        // A fractional part above 0.1 keeps the full float text, otherwise the price is truncated:
        // 9.99f gives "9.99", 10f gives "10", and 5.05f would give "5".
        val priceString = if (usdPrice - usdPrice.toInt() > 0.1) {
            usdPrice.toString()
        } else {
            usdPrice.toInt().toString()
        }
        // Lifetime ignores trial and shortSku, so Product(10f, 0, Lifetime, true) yields "pro_" +
        // period + "_10", and a negative trial does not throw there.
        sku = when(period) {
            ProductPeriod.Lifetime -> {
                "pro_${period}_$priceString"
            }
            else -> {
                val trialString = when {
                    trial < 0 -> {
                        // Thrown from the constructor, so an invalid non-lifetime product can
                        // never be created.
                        throw InvalidParameterException("Trial period can not be less then 0")
                    }
                    trial == 0 -> {
                        "_notrial"
                    }
                    else -> {
                        // With trial 7 and price 9.99, shortSku picks "pro_<period>_9.99_7d_trial"
                        // over "pro_<period>_9.99_7_days_trial".
                        if (shortSku) {
                            "_${trial}d_trial"
                        } else {
                            "_${trial}_days_trial"
                        }
                    }
                }
                "pro_${period}_${priceString}$trialString"
            }
        }
    }

    override fun toString(): String {
        return "Product(period=$period, usdPrice=$usdPrice, trial=$trial, shortSku=$shortSku)"
    }

    /**
     * Uses the same four fields as equals so equal products hash alike; Float.hashCode matches
     * compareTo's treatment of NaN and signed zero.
     */
    override fun hashCode(): Int {
        var result = period.hashCode()
        result = 31 * result + usdPrice.hashCode()
        result = 31 * result + trial
        result = 31 * result + (if (shortSku) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (period != other.period) return false
        // compareTo rather than == makes NaN equal to itself and 0.0f differ from -0.0f,
        // consistent with Float.hashCode.
        if (usdPrice.compareTo(other.usdPrice) != 0) return false
        if (trial != other.trial) return false
        if (shortSku != other.shortSku) return false

        return true
    }

    companion object {

        /**
         * Built on first access under the default synchronized lazy mode; order is kept by the
         * filtered lists below.
         */
        val all: List<Product> by kotlin.lazy {
            listOf(
                Product(9.99f, 7, ProductPeriod.Year, false),
                Product(12.99f, 7, ProductPeriod.Year, false),
                Product(14.99f, 7, ProductPeriod.Year, false),

                Product(10f, 0, ProductPeriod.Lifetime, true),
                Product(15f, 0, ProductPeriod.Lifetime, true),
                Product(20f, 0, ProductPeriod.Lifetime, true),
                Product(30f, 0, ProductPeriod.Lifetime, true),
                Product(35f, 0, ProductPeriod.Lifetime, true),
                Product(40f, 0, ProductPeriod.Lifetime, true),
                Product(60f, 0, ProductPeriod.Lifetime, true),
                Product(70f, 0, ProductPeriod.Lifetime, true),
                Product(80f, 0, ProductPeriod.Lifetime, true),
                Product(3f, 7, ProductPeriod.Year, true),
                Product(5f, 7, ProductPeriod.Year, true),
                Product(7f, 7, ProductPeriod.Year, true),
                Product(10f, 7, ProductPeriod.Year, true),
                Product(10f, 0, ProductPeriod.Year, true),
                Product(12f, 7, ProductPeriod.Year, true),
                Product(15f, 7, ProductPeriod.Year, true),
                Product(15f, 0, ProductPeriod.Year, true),
                Product(20f, 7, ProductPeriod.Year, true),
                Product(20f, 0, ProductPeriod.Year, true),
                Product(25f, 0, ProductPeriod.Year, true),
                Product(30f, 0, ProductPeriod.Year, true),
                Product(40f, 0, ProductPeriod.Year, true),
                Product(50f, 0, ProductPeriod.Year, true),
                Product(3f, 0, ProductPeriod.Month1, true),
                Product(5f, 0, ProductPeriod.Month1, true),
                Product(6f, 0, ProductPeriod.Month1, true),
                Product(10f, 0, ProductPeriod.Month1, true),
                Product(1f, 7, ProductPeriod.Month3, true),
                Product(1f, 0, ProductPeriod.Month3, true),
                Product(3f, 0, ProductPeriod.Month3, true),
                Product(3f, 7, ProductPeriod.Month3, true),
                Product(5f, 7, ProductPeriod.Month3, true),
                Product(5f, 0, ProductPeriod.Month3, true),
                Product(3f, 7, ProductPeriod.Month6, true),
                Product(5f, 7, ProductPeriod.Month6, true),
                Product(10f, 7, ProductPeriod.Month6, true),
                Product(10f, 0, ProductPeriod.Month6, true),
                Product(15f, 0, ProductPeriod.Month6, true),
                Product(20f, 0, ProductPeriod.Month6, true),
                Product(30f, 0, ProductPeriod.Month6, true)
            )
        }

        /**
         * Every non-lifetime entry, in the order of all.
         */
        val subscriptions: List<Product> by kotlin.lazy {
            all.filter { it.period != ProductPeriod.Lifetime }
        }

        /**
         * Cold flow that emits the complete list, lifetime products included, once for each
         * collector.
         */
        val subscriptionFlow = flow { emit(all) }

        val lifetime: List<Product> by kotlin.lazy {
            all.filter { it.period == ProductPeriod.Lifetime }
        }
    }
}
