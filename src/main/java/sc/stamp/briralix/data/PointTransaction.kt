/*
 * Holds one points entry and passes it between Android components as a Parcel. writeToParcel
 * writes identifier, description, timestamp and points in a fixed order, and CREATOR reads them
 * back in that same order; changing one side alone shifts every later read. newMock builds a
 * sample entry with a fixed time, text and point count.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import app.stamps.setDateParts

import java.util.Date
import java.util.UUID

data class PointTransaction(
    val identifier: String,
    val description: String,
    val occurredAt: Date,
    val points: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointTransaction> =
            object : Parcelable.Creator<PointTransaction> {
                override fun createFromParcel(parcel: Parcel): PointTransaction{
                    return PointTransaction(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readSerializable() as Date,
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<PointTransaction?> {
                    return arrayOfNulls(size)
                }
            }

        fun newMock(): PointTransaction {
            val date = Date()
            date.setDateParts(2023, 10, 27, 11, 19)
            return PointTransaction(
                identifier = UUID.randomUUID().toString(),
                description = "恵比寿店 で取得（2024/10/27まで有効）",
                occurredAt = date,
                points = 1234
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(description)
        dest.writeSerializable(occurredAt)
        dest.writeInt(points)
    }
}
