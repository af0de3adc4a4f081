/*
 * Wraps one access token so it can travel in an Android Parcel: writeToParcel writes the single
 * string, and createFromParcel reads it back in the same order.
 */
package sc.stamp.briralix.data.shopify.social_plus

import android.os.Parcel
import android.os.Parcelable

class LineCertificate(val accessToken: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
    }

    companion object CREATOR : Parcelable.Creator<LineCertificate> {
        override fun createFromParcel(parcel: Parcel): LineCertificate {
            // If the parcel yields a null string here, !! throws.
            return LineCertificate(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LineCertificate?> {
            return arrayOfNulls(size)
        }
    }
}
