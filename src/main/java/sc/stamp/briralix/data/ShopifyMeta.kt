/*
 * Carries a shop's domain settings and Multipass flag and passes them through a Parcel, writing
 * the four fields in the order CREATOR reads them.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class ShopifyMeta(
    val shopDomain: String,
    val customDomain: String?,
    val isMultipassAvailable: Boolean,
    val registrationCompletePath: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopifyMeta> =
            object : Parcelable.Creator<ShopifyMeta> {
                override fun createFromParcel(parcel: Parcel) = ShopifyMeta(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<ShopifyMeta>(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopDomain)
        dest.writeString(customDomain)
        // The flag is stored as an int, so true becomes 1 and false 0, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isMultipassAvailable) 1 else 0)
        dest.writeString(registrationCompletePath)
    }
}
