package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of one item of GET tmpl/home. The item's link comes from the Data wrapper.
 */
@Parcelize
data class OriginalHome(
    val title: String?,
    val description: String?,
    val imageUrl: String?
) : Parcelable
