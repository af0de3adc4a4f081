/*
 * Carries a mini app id, provider, uuid and optional LINE certificate through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package sc.stamp.briralix.data.parameter.shopify.social_plus

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider

/**
 * ソーシャルプラス認証パラメータ
 */
data class SocialPlusAuthenticationParameters(
    val miniAppId: Int,
    val provider: SocialPlusProvider,
    val uuid: String,
    val line: LineCertificate?
) : Parcelable {
    /**
     * A leading zero flag means no certificate follows. A provider name missing from
     * SocialPlusProvider makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        SocialPlusProvider.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else LineCertificate.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(miniAppId)
        parcel.writeString(provider.name)
        parcel.writeString(uuid)
        // The 0/1 flag tells the reader whether certificate fields follow.
        if (line == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The certificate is written inline, so it must be read back through
            // LineCertificate.CREATOR.
            line.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialPlusAuthenticationParameters> {
        override fun createFromParcel(parcel: Parcel): SocialPlusAuthenticationParameters {
            return SocialPlusAuthenticationParameters(parcel)
        }

        override fun newArray(size: Int): Array<SocialPlusAuthenticationParameters?> {
            return arrayOfNulls(size)
        }
    }
}
