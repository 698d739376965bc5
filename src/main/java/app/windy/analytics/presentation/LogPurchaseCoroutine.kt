/*
 * Reports a completed purchase to analytics unless it is already acknowledged. Inside
 * synchronizedRun it copies the purchased product's fields into a CheckoutPurchaseData and derives
 * a set of event names from the plan type and trial flag. It then wraps the names and the checkout
 * in an AnalyticsEvent and passes both to each system that forEach visits with the exclude array.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.domain.event.PurchaseType
import app.windy.billing.client.api.data.product.ProductDetails
import app.analytics.model.CheckoutPurchaseData
import app.windy.billing.client.api.data.product.ProductType
import app.billing.mapping.AnalyticsEvent
import z2.PurchaseInfo

suspend fun AnalyticsManager.logPurchaseCoroutine(
    purchase: PurchaseInfo,
    referredScreen: String,
    numberOfLaunches: Int,
    products: List<ProductDetails>,
    screenID: String,
    exclude: Array<AnalyticsSystemType>,
) {
    //not trigger event if it has been acknowledged.
    if (purchase.acknowledged) {
        // An acknowledged purchase returns before synchronizedRun, so nothing is built or sent for
        // it.
        return
    }

    synchronizedRun {
        // The product list is joined through joinProductIds from every offered product, not just
        // the purchased one. The trial flag is the negation of isNoTrial, so a product without
        // that flag counts as a trial start.
        val checkout =
            CheckoutPurchaseData(
                purchase.order,
                purchase.productDetails.id,
                when (purchase.productDetails.type) {
                    ProductType.Month -> PurchaseType.Month
                    ProductType.Year -> PurchaseType.Year
                    ProductType.Forever -> PurchaseType.Forever
                    ProductType.Month6 -> PurchaseType.Month6
                    ProductType.Month3 -> PurchaseType.Month3
                },
                purchase.productDetails.priceCurrencyCode,
                purchase.productDetails.price,
                purchase.productDetails.priceUSD,
                purchase.productDetails.name,
                billingEventMapper.joinProductIds(products),
                referredScreen,
                numberOfLaunches,
                !purchase.productDetails.isNoTrial,
                screenID
            )

        //create event
        val event =
            buildSet {
                // Added for every purchase, so the set always holds this name plus two
                // type-specific names, or three for Forever.
                add("mobile_start_any_plan")
                when (checkout.type) {
                    PurchaseType.Month -> {
                        // Example: a Month purchase with trial true yields mobile_start_any_plan,
                        // mobile_start_trial and mobile_start_trial_m; with trial false, the last
                        // two become mobile_purchase and mobile_start_non_trial_m.
                        if (checkout.trial) {
                            add("mobile_start_trial")
                            add("mobile_start_trial_m")
                        } else {
                            add("mobile_purchase")
                            add("mobile_start_non_trial_m")
                        }
                    }

                    PurchaseType.Year -> {
                        if (checkout.trial) {
                            add("mobile_start_trial")
                            add("mobile_start_trial_y")
                        } else {
                            add("mobile_purchase")
                            add("mobile_start_non_trial_y")
                        }
                    }

                    // Forever ignores the trial flag and always adds the same three names.
                    PurchaseType.Forever -> {
                        add("mobile_purchase")
                        add("mobile_purchase_l")
                        add("mobile_start_forever")
                    }

                    PurchaseType.Month6 -> {
                        // For Month6 and Month3, the trial branch adds mobile_start_m6 or
                        // mobile_start_m3, without the trial infix used in the Month and Year
                        // names.
                        if (checkout.trial) {
                            add("mobile_start_trial")
                            add("mobile_start_m6")
                        } else {
                            add("mobile_purchase")
                            add("mobile_start_non_trial_m6")
                        }
                    }

                    PurchaseType.Month3 -> {
                        if (checkout.trial) {
                            add("mobile_start_trial")
                            add("mobile_start_m3")
                        } else {
                            add("mobile_purchase")
                            add("mobile_start_non_trial_m3")
                        }
                    }
                }

            }.let { names ->
                AnalyticsEvent(names, checkout)
            }

        //send log
        analyticsSystems.forEach(*exclude) {
            // Each system receives both the raw checkout data and the event carrying its name set.
            it.handlePurchase(checkout, event)
        }
    }
}
