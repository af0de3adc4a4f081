/*
 * Pairs a migration token with its selector and moves both through a Parcel as two strings,
 * written token first and read back in that order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class ShopifyMigrationToken(val token: String, val selector: String): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopifyMigrationToken> =
            object : Parcelable.Creator<ShopifyMigrationToken> {
                // Both reads assert non-null, which holds because the constructor only accepts
                // non-null strings.
                override fun createFromParcel(parcel: Parcel) = ShopifyMigrationToken(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<ShopifyMigrationToken>(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(selector)
    }
}
