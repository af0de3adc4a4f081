/*
 * Holds one token string as a Parcelable so it can be passed between Android components.
 */
package sc.stamp.briralix.data.stores_ec

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MultipassToken(
    val token: String
): Parcelable
