/*
 * Describes a navigation action, identified by a fixed action id, that passes a caller-supplied
 * title and a constant tracking screen name as arguments. Two instances are equal when both values
 * match, and the hash agrees with that equality.
 */
package app.prirelio

import android.os.Bundle

import androidx.navigation.NavDirections

import com.meltenex.app.R

class ActionPrireLioToPointTransaction(
    val title: String,
) : NavDirections {

    /**
     * トラッキング用の画面名
     */
    val trackingScreen: String = "ポイントカード利用履歴"

    override val actionId: Int = R.id.action_barcode_card_to_point_transaction

    /**
     * A new Bundle is built on every read, so changes a caller makes to one do not reach later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionPrireLioToPointTransaction) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (trackingScreen != other.trackingScreen) {
            return false
        }
        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, so instances that are equal also hash the
     * same.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionPrireLioToPointTransaction(title=$title, trackingScreen=$trackingScreen)"
}
