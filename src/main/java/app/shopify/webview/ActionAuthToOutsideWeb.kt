package app.shopify.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

class ActionAuthToOutsideWeb(

    val title: String?,

    val url: String,

    val trackingScreen: String?
) : NavDirections {
    /**
     * @return action's unique ID.
     */
    override val actionId: Int = R.id.action_auth_to_outsideWeb

    /**
     * @return all arguments as an Android [Bundle] object.
     */
    override val arguments: Bundle get() = Bundle().apply {
        // The destination reads these bundle keys, so renaming a key breaks the argument lookup.
        putString("title", this@ActionAuthToOutsideWeb.title)
        putString("url", this@ActionAuthToOutsideWeb.url)
        // The key is "tracking_screen", not the property name.
        putString("tracking_screen", this@ActionAuthToOutsideWeb.trackingScreen)
    }

    /**
     * @return action's unique ID.
     */
    fun b(): Int {
        // Returns the action ID taken from the generated R class.
        return actionId
    }

    /**
     * @return whether other argument object is equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAuthToOutsideWeb) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (trackingScreen != other.trackingScreen) return false
        return true
    }

    /**
     * @return the hash code of this object.
     */
    override fun hashCode(): Int {
        // A null field hashes to 0. The hash uses the same fields as equals, so equal actions get
        // equal hashes.
        var result = title?.hashCode() ?: 0
        result = 31 * result + url.hashCode()
        result = 31 * result + (trackingScreen?.hashCode() ?: 0)
        return result
    }

    /**
     * @return A string representation of the object containing all the arguments.
     */
    override fun toString(): String = buildString {
        append("ActionAuthToOutsideWeb")
        append("(title=$title, url=$url, trackingScreen=$trackingScreen)")
    }
}
