package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of `tmpl/user/unread_messages`. No member of it is read anywhere yet, so it holds no
 * fields.
 */
@Parcelize
class UnreadMessages : Parcelable
