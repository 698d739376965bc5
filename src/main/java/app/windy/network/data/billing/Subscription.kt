/*
 * One purchasable product with its real SKU, an optional fake SKU and its billing period.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * realSku reads either the realInAppID or the realInAppId key, and fakeSku may be absent.
 */
@Keep
data class Subscription(
    @SerializedName(value = "realInAppID", alternate = ["realInAppId"])
    val realSku: String,
    @SerializedName("fakeInAppID")
    val fakeSku: String?,
    @SerializedName("type")
    val type: ProductPeriod
)
