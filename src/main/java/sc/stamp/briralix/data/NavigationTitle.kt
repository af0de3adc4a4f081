/*
 * Holds a navigation bar title whose type and icon may both be null. The parcel writes a 1 or 0
 * flag before the type name so a null type can be told apart, then writes the icon.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class NavigationTitle(val type: Type?, val icon: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }

        out.writeString(icon)
    }

    enum class Type {
        @b_2("content_title")
        ContentTitle,
        @b_2("logo")
        Logo
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationTitle> = object : Parcelable.Creator<NavigationTitle> {
            override fun newArray(size: Int): Array<NavigationTitle?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(inParcel: Parcel): NavigationTitle {
                with(inParcel) {
                    // Arguments are read left to right, so the flag and type name come before the
                    // icon; a 0 flag reads no type string.
                    return NavigationTitle(if (readInt() == 0) null else Type.valueOf(readString()!!), readString())
                }
            }
        }
    }
}
