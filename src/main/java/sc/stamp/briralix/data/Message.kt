/*
 * Holds one shop message and passes it between Android components as a Parcelable. The two private
 * image URLs are never exposed directly; eyeCatchUrl and iconUrl are derived from them.
 * writeToParcel and CREATOR must write and read the same seven fields in the same order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Message(val shopMessageTitle: String,
                   val shopMessageText: String,
                   val shopMessageTextHtml: String,
                   val sentAt: Date,
                   val isConfirmed: Boolean,

                   private val shopMessageEyeCatchUrl: String?,
                   private val shopCardIconUrl: String?) : Parcelable {


    /**
     * True when the eye-catch URL is null or empty. In that case the card icon fills the eye-catch
     * slot and iconUrl becomes null: eye-catch "" with icon "a" gives eyeCatchUrl "a" and iconUrl
     * null.
     */
    private val shouldDisplayIconAsEyeCatch: Boolean
        get() = shopMessageEyeCatchUrl.isNullOrEmpty()

    val eyeCatchUrl: String?
        get() = if (shouldDisplayIconAsEyeCatch) {
            shopCardIconUrl
        } else {
            shopMessageEyeCatchUrl
        }

    val iconUrl: String?
        get() = if (shouldDisplayIconAsEyeCatch) {
            null
        } else {
            shopCardIconUrl
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shopMessageTitle)
        out.writeString(shopMessageText)
        out.writeString(shopMessageTextHtml)
        // The date goes through Java serialization, so createFromParcel casts readSerializable
        // back to Date.
        out.writeSerializable(sentAt)
        // Stored as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (isConfirmed) 1 else 0)

        out.writeString(shopMessageEyeCatchUrl)
        out.writeString(shopCardIconUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun createFromParcel(inParcel: Parcel): Message {
                with(inParcel) {
                    // The first three strings are asserted with !!, so a null there throws; the
                    // two URLs may come back null.
                    return Message(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readSerializable() as Date,
                            readInt() != 0,
                            readString(),
                            readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }

    }
}
