/*
 * Holds a category's id, title and link, and passes them through a Parcel as three strings.
 */
package sc.stamp.briralix.data.shopify

import android.os.Parcel
import android.os.Parcelable

/**
 * ECカテゴリ情報
 */
data class EcCategory(
    val id: String,
    val title: String,
    val link: String
) : Parcelable {
    /**
     * Reads id, title and link in the order writeToParcel writes them; a null string fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcCategory> {
        override fun createFromParcel(parcel: Parcel): EcCategory {
            return EcCategory(parcel)
        }

        override fun newArray(size: Int): Array<EcCategory?> {
            return arrayOfNulls(size)
        }
    }
}
