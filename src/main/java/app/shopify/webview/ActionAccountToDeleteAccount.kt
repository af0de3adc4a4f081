/*
 * Navigation directions from the account screen to the delete-account destination. They carry the
 * given title and a fixed tracking screen name as Bundle arguments.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public class ActionAccountToDeleteAccount public constructor(title: String) : NavDirections {
    public val title: String
    public val trackingScreen: String
    public override val actionId: Int

    /**
     * A new Bundle is built on every read, so the receiving destination must read the keys title
     * and tracking_screen exactly as spelled here.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ActionAccountToDeleteAccount -> false
        title != other.title -> false
        else -> trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = 31 * title.hashCode() + trackingScreen.hashCode()

    override fun toString(): String = buildString {
        append("ActionAccountToDeleteAccount(title=$title, trackingScreen=$trackingScreen")
        append(")")
    }

    init {
        this.title = title
        // Every instance gets the same tracking value, so equality and hashing in practice differ
        // only by title.
        this.trackingScreen = "退会"
        this.actionId = R.id.action_account_to_deleteAccount
    }
}
