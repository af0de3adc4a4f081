/*
 * Wraps a list of OtherItem as a Parcelable; the parcel form holds only one int, and unparcelling
 * returns a new, empty instance.
 */
package sc.stamp.briralix.template.data

import android.os.Parcel
import android.os.Parcelable

class OtherItems() : ArrayList<OtherItem>(), Parcelable
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherItems> = object : Parcelable.Creator<OtherItems>
        {
            override fun createFromParcel(source: Parcel): OtherItems
            {
                // Reads back the single int that writeToParcel writes, keeping the parcel's read
                // position in step.
                source.readInt()

                return OtherItems()
            }

            override fun newArray(size: Int): Array<OtherItems?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeInt(1)
    }
}

/**
 * Copies the receiver's elements, in order, into a new OtherItems.
 */
fun List<OtherItem>.toOtherItems(): OtherItems = OtherItems().also { it.addAll(this) }
