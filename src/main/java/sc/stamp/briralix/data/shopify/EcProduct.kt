/*
 * Holds a product's data and its yen price text; parceling writes and reads the six fields in
 * declaration order.
 */
package sc.stamp.briralix.data.shopify

import android.os.Parcel
import android.os.Parcelable
import bg.BarcodeFormatter

/**
 * Ecプロダクト情報
 */
data class EcProduct(
    val id: String,
    val title: String,
    val imageUrl: String,
    val minPrice: Int,
    val maxPrice: Int,
    val link: String
) : Parcelable {

    /**
     * Puts the yen sign before the text that BarcodeFormatter.formatPrice gives for minPrice.
     */
    val minPriceAsString: String get() {
        return "¥" + BarcodeFormatter.formatPrice(minPrice)
    }
    /**
     * For example, minPrice 500 and maxPrice 800 give " ~" to mark a price range, while equal
     * prices give an empty suffix.
     */
    val priceDisplaySuffix: String get() {
        return if (isSinglePrice()) "" else " ~"
    }

    /**
     * Reads four strings and two ints in writeToParcel order; a null string throws at the non-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    private fun isSinglePrice(): Boolean {
        return minPrice == maxPrice
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(minPrice)
        parcel.writeInt(maxPrice)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcProduct> {
        override fun createFromParcel(parcel: Parcel): EcProduct {
            return EcProduct(parcel)
        }

        override fun newArray(size: Int): Array<EcProduct?> {
            return arrayOfNulls(size)
        }
    }
}
