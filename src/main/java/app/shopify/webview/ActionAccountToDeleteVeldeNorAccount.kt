/*
 * Navigation directions to the delete_stores_ec_account destination. They carry an optional title,
 * a URL and a fixed tracking screen name in the argument Bundle.
 */
package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public class ActionAccountToDeleteVeldeNorAccount public constructor(title: String?, url: String) : NavDirections {
    public val title: String?
    public val url: String
    public val trackingScreen: String
    public override val actionId: Int

    override val arguments: Bundle
        get() = Bundle().apply {
            // A null title is stored as a null value under the title key rather than being left
            // out.
            putString("title", title)
            putString("url", url)
            putString("tracking_screen", trackingScreen)
        }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ActionAccountToDeleteVeldeNorAccount -> false
        title != other.title -> false
        url != other.url -> false
        else -> trackingScreen == other.trackingScreen
    }

    /**
     * This expands to 961 × title hash + 31 × url hash + trackingScreen hash, with a null title
     * counting as 0, so it agrees with equals, which compares the same three fields.
     */
    override fun hashCode(): Int = trackingScreen.hashCode() + (
        url.hashCode() +
        (title?.hashCode() ?: 0) * 31) *
        31

    override fun toString(): String = buildString {
        append("ActionAccountToDeleteVeldeNorAccount(title=$title, url=$url, trackingScreen=$trackingScreen")
        append(")")
    }

    init {
        this.title = title
        this.url = url
        this.trackingScreen = "退会"
        this.actionId = R.id.action_account_to_delete_stores_ec_account
    }
}
