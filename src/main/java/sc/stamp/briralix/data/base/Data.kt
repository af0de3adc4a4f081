/*
 * Wraps a resource as an id, a parcelable attributes payload and optional links, and makes the
 * whole wrapper parcelable. writeToParcel writes the id, then the attributes together with their
 * class, then a presence flag followed by the links. The outer Creator reads that same sequence
 * back. link exposes the links URL and falls back to an empty string, so callers need no null
 * checks.
 */
package sc.stamp.briralix.data.base

import android.os.Parcel
import android.os.Parcelable

data class Data<T : Parcelable>(
    val id: String,
    val attributes: T,
    private val links: Links?
) : Parcelable {
    override fun describeContents() = 0
    val link get() = links?.url ?: ""

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeParcelable(attributes, flags)
        // Links is written inline instead of through writeParcelable, so no class name is stored.
        // After reading flag 1, the reader must call Links.CREATOR directly.
        if (links == null) {
            writeInt(0)
        } else {
            writeInt(1)
            links.writeToParcel(out, flags)
        }
        Unit
    }

    data class Links(val url: String?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeString(url)
            Unit
        }

        class Creator : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                Links(readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<Links>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Links> = Creator()
        }
    }

    class Creator : Parcelable.Creator<Data<out Parcelable>> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The Creator cannot know T, so it builds Data<out Parcelable>. The attributes class
            // is resolved through the class loader of Data, so that loader must be able to load
            // it.
            Data(
                readString()!!,
                readParcelable<Parcelable>(Data::class.java.classLoader)!!,
                if (readInt() == 0) null else Links.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Data<out Parcelable>>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data<out Parcelable>> = Creator()
    }
}
