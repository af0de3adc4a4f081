package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Meta of a check-in response: the message shown to the user afterwards. Parcelable because it is
 * passed back through an Intent extra.
 */
@Parcelize
data class Checkin(
    val title: String?,
    val detail: String
) : Parcelable
