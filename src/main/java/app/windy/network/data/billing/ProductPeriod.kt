/*
 * Billing periods of subscription products, parsed from lowercase JSON strings.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ProductPeriod {
    @SerializedName("year")
    Year,

    @SerializedName("month")
    Month,

    @SerializedName("forever")
    Forever,

    /**
     * Some JSON names differ from constant names: quarter maps to Month3, halfyear to Month6.
     */
    @SerializedName("quarter")
    Month3,

    @SerializedName("halfyear")
    Month6
}
