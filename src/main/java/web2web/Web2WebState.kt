package web2web

/** Whether a web-to-web promo code was applied, and which. */
data class Web2WebState(
    val isPro: Boolean,
    val promoCode: String?
)
