/*
 * Describes one navigation button, read from JSON through the Gson names on its fields and enum
 * constants, and passed between components as a Parcelable. toUniversalNavigationItem maps it to
 * UniversalNavigationItem, and the parcel stores the type as its enum name.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

data class NavigationItem(
        @b_2("type")
        val type: Type,
        @b_2("icon")
        val iconUrl: String,
        @b_2("url")
        val link: String) : Parcelable {

    fun toUniversalNavigationItem(): UniversalNavigationItem {

        // The when covers both Type constants without an else, so a new constant needs a branch
        // here.
        val destinationType = when (type) {
            NavigationItem.Type.WebView -> UniversalNavigationItem.Type.WebView
            NavigationItem.Type.QR -> UniversalNavigationItem.Type.QR
        }

        return UniversalNavigationItem(
                destinationType,
                iconUrl,
                link = link.takeIf { it.isNotEmpty() })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)

        out.writeString(iconUrl)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationItem> = object : Parcelable.Creator<NavigationItem> {
            override fun newArray(size: Int): Array<NavigationItem?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(inParcel: Parcel): NavigationItem {
                with(inParcel) {
                    // valueOf throws on a name that is not a Type constant, and a null string
                    // fails at !!.
                    return NavigationItem(Type.valueOf(readString()!!), readString()!!, readString()!!)
                }
            }
        }
    }

    enum class Type {
        @b_2("qr")
        QR,
        @b_2("webview")
        WebView
    }
}
