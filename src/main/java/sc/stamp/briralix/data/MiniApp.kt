/*
 * Wraps a single icon URL as a Parcelable so it can travel in Android intents or bundles;
 * writeToParcel writes the one string and CREATOR reads it back.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class MiniApp(val iconUrl: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniApp> = object : Parcelable.Creator<MiniApp> {
            override fun createFromParcel(parcel: Parcel): MiniApp {
                // A null string in the parcel throws at !!.
                return MiniApp(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MiniApp?> {
                return arrayOfNulls(size)
            }

        }
    }
}
