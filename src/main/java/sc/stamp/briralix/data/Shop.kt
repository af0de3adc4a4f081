/*
 * Describes a shop shown as a map item, filled from JSON through Gson and passed between
 * components as a Parcel. writeToParcel and CREATOR must keep the same field order: three strings,
 * the optional pin id, then latitude, longitude and distance as doubles.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class Shop(
    @field:b_2("name")
    override val displayTitle: String,
    override val iconUrl: String,
    override val pictureUrl: String,
    override val pinId: Int?,

    // Location
    override val latitude: Double,
    override val longitude: Double,

    override val distance: Double,
) : MapItem() {

    /**
     * The map marker shows the same text as displayTitle.
     */
    override fun getMarkerTitle(): String = displayTitle

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop> =
            object : Parcelable.Creator<Shop> {
                override fun createFromParcel(parcel: Parcel): Shop {
                    val displayTitle = parcel.readString()!!
                    val iconUrl = parcel.readString()!!
                    val pictureUrl = parcel.readString()!!

                    // Reads the presence flag first. A flag of 0 gives null without consuming
                    // another int, and any other flag reads the value, so pinId 7 round-trips as 1
                    // then 7.
                    val pinId =
                        if (parcel.readInt() == 0) null
                        else parcel.readInt()
                    val latitude = parcel.readDouble()
                    val longitude = parcel.readDouble()
                    val distance = parcel.readDouble()

                    return Shop(
                        displayTitle,
                        iconUrl,
                        pictureUrl,
                        pinId,
                        latitude, longitude,
                        distance
                    )
                }

                override fun newArray(size: Int): Array<Shop?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayTitle)
        dest.writeString(iconUrl)
        dest.writeString(pictureUrl)

        // Presence flag, followed by the value when present
        val pinId = this.pinId
        if (pinId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pinId)
        }
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(distance)
    }
}
