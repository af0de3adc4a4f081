package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of `tmpl/user/unread_messages`: the number of unread messages.
 */
@Parcelize
data class UnreadMessages(
    val count: Int
) : Parcelable
