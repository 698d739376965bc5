/*
 * Immutable description of a billing product that can be passed between components as a
 * Parcelable. Equality and hashing cover all ten constructor fields, so two instances built from
 * the same data compare equal and hash alike, and toString lists every field. Serialization writes
 * the fields in constructor order, and CREATOR supplies reconstruction.
 */
package app.windy.billing.client.api.data.product

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class ProductDetails(
    val id: String,
    val name: String,
    val description: String,
    val type: ProductType,
    val price: String,
    val isNoTrial: Boolean,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val priceUSD: Int,
    val trialSecondsLeft: Long
) : Parcelable {
    override fun hashCode(): Int {
        // Folds the same ten fields that equals checks with a multiplier of 31, seeded with the id
        // hash, so equal objects get equal hash codes.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        // The Boolean adds 1 for true and 0 for false, the same encoding writeToParcel uses.
        result = 31 * result + (if (isNoTrial) 1 else 0)
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + priceCurrencyCode.hashCode()
        result = 31 * result + priceUSD
        result = 31 * result + trialSecondsLeft.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductDetails(id=$id, name=$name, " +
                "description=$description, type=$type, price=$price, isNoTrial=$isNoTrial, " +
                "priceAmountMicros=$priceAmountMicros, priceCurrencyCode=$priceCurrencyCode, " +
                "priceUSD=$priceUSD, trialSecondsLeft=$trialSecondsLeft)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = ParcelCreator(13)
    }

    override fun describeContents(): Int {
        // Zero signals that the parcel carries no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetails) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (isNoTrial != other.isNoTrial) return false
        if (priceAmountMicros != other.priceAmountMicros) return false
        if (priceCurrencyCode != other.priceCurrencyCode) return false
        if (priceUSD != other.priceUSD) return false
        if (trialSecondsLeft != other.trialSecondsLeft) return false
        return true
    }

    /**
     * A reader must consume values in exactly this order; the enum travels as its name string and
     * the Boolean as an int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(type.name)
        dest.writeString(price)
        dest.writeInt(if (isNoTrial) 1 else 0)
        dest.writeLong(priceAmountMicros)
        dest.writeString(priceCurrencyCode)
        dest.writeInt(priceUSD)
        dest.writeLong(trialSecondsLeft)
    }
}
