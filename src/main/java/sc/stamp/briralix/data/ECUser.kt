package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of an EC (online shop) user linked to the account.
 */
@Parcelize
data class ECUser(
    val isShopify: Boolean
) : Parcelable
