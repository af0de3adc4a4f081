/*
 * Holds a user profile that Gson fills from JSON and that Android passes between components as a
 * Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same order and
 * with the same types, or every later field is read out of step. EMPTY is a fixed value that
 * isEmptyObject compares against.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import sc.stamp.briralix.data.type.Gender

/**
 * Gson reads identifier from the JSON key given in its annotation, and every other property from
 * the key matching its own name.
 */
data class User(
    @SerializedName("identifer") val identifier: String,
    val email: String?,
    val birthday: Date?,
    val gender: Gender?,
    val fbUsername: String?,
    val fbId: String?,
    val fbAccessToken: String?,
    val twId: Long?,
    val twAccessSecret: String?,
    val twAccessToken: String?,
    val twScreenName: String?,
    val firstName: String?,
    val lastName: String?,
    val zipCode: String?,
    val address: String?,
    val tel: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(identifier)
        writeString(email)
        // birthday goes through Java serialization, so a null Date is written as null and read
        // back as null.
        writeSerializable(birthday)
        // A presence int comes before the optional value (0 for null, 1 for present), because the
        // reader must know whether a string follows. Gender is stored by its enum name, and
        // Gender.valueOf on the reading side throws if it meets a name it does not know.
        if (gender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(gender.name)
        }
        writeString(fbUsername)
        writeString(fbId)
        writeString(fbAccessToken)
        // twId uses the same flag because writeLong has no null form. For example, a null twId
        // writes only 0, and the reader returns null without reading a long.
        if (twId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(twId)
        }
        writeString(twAccessSecret)
        writeString(twAccessToken)
        writeString(twScreenName)
        writeString(firstName)
        writeString(lastName)
        writeString(zipCode)
        writeString(address)
        writeString(tel)
        // Ending the run block with Unit makes writeToParcel return Unit, as the Parcelable
        // interface expects.
        Unit
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The reads mirror writeToParcel step by step. identifier is non-null, so the first
            // string is asserted with !!.
            User(
                readString()!!,
                readString(),
                readSerializable() as Date?,
                if (readInt() == 0) null else Gender.valueOf(readString()!!),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else readLong(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()

        val EMPTY =
            User("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    }

    /**
     * Data-class equality makes this true only when all sixteen properties match EMPTY.
     */
    fun isEmptyObject() = this == EMPTY
}
