/*
 * Holds a shop domain, an optional custom domain and a user name, and parcels them as three
 * strings in declaration order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class VeldeNorMeta(
    val shopDomain: String,
    val customDomain: String?,
    val userName: String,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VeldeNorMeta> =
            object : Parcelable.Creator<VeldeNorMeta> {
                // Only customDomain is read without an assertion, matching its nullable type; a
                // null in either of the other two positions would throw a NullPointerException.
                override fun createFromParcel(parcel: Parcel) = VeldeNorMeta(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<VeldeNorMeta>(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.shopDomain)
        dest.writeString(this.customDomain)
        dest.writeString(this.userName)
    }
}
