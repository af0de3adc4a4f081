package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of `tmpl/user/unread_messages`: how many of the user's messages are still unread.
 */
@Parcelize
class UnreadMessages(val count: Int) : Parcelable
