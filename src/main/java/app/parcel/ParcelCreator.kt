/*
 * Rebuilds parcelled values chosen by a kind number. Kind 13, ProductDetails, is the only known
 * kind, and every other kind throws IllegalArgumentException both here and in newArray.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType

/**
 * A Parcelable.Creator picked by number: 13 reads a ProductDetails back in the order
 * ProductDetails.writeToParcel writes it.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Reads must follow the write order exactly. The type travels as an enum name, so an
        // unknown name throws, and the flag travels as an int where only 1 means true; a null
        // string fails its !! check.
        13 -> ProductDetails(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            ProductType.valueOf(source.readString()!!),
            source.readString()!!,
            source.readInt() == 1,
            source.readLong(),
            source.readString()!!,
            source.readInt(),
            source.readLong()
        )
        else -> throw IllegalArgumentException("Unknown creator $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        13 -> arrayOfNulls<ProductDetails>(size)
        else -> throw IllegalArgumentException("Unknown creator $kind")
    } as Array<T?>
}
