package sc.stamp.briralix.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Attributes of a user card (`user_cards`). No member of it is read anywhere yet, so it holds no
 * fields; Gson skips the JSON keys it does not know.
 */
@Parcelize
class Card : Parcelable
