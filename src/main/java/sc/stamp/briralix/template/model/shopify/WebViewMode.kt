/*
 * Picks the start URL for one of three web flows and makes the choice Parcelable by writing its
 * constant name.
 */
package sc.stamp.briralix.template.model.shopify

import android.os.Parcel
import android.os.Parcelable

import app.stamps.AppUrl

enum class WebViewMode : Parcelable
{
    SHOPPING, REGISTRATION, LOGIN;

    override fun describeContents() = 0

    fun getInitialUrl(urlBuilder : AppUrl.HostUrlBuilder) =
        when (this) {
            // SHOPPING opens the built app URL itself; the other two append a fixed account path
            // to its string form.
            SHOPPING -> urlBuilder.toAppUrl()

            REGISTRATION -> AppUrl("${urlBuilder.toAppUrl()}/account/register")

            LOGIN -> AppUrl("${urlBuilder.toAppUrl()}/account/login")
        }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, so createFromParcel restores the constant with valueOf.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WebViewMode> {
        override fun createFromParcel(parcel: Parcel): WebViewMode {
            // valueOf throws for a name no constant has, and the !! throws if the parcel holds
            // null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebViewMode?> {
            return arrayOfNulls(size)
        }
    }
}
