/*
 * A navigation action from home to the web destination carrying a URL, an optional title and a
 * caller-chosen tracking label. All three are constructor properties, so the generated equals and
 * hashCode cover each of them.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public data class ActionHomeToWebV3(
  public val url: String,
  public val title: String?,
  public val trackingScreen: String,
) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_web

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            // A null title is still written, as a null entry under "title".
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    /**
     * Replaces the generated form so the printed name has no version suffix.
     */
    override fun toString(): String = "ActionHomeToWeb(url=$url, title=$title, trackingScreen=$trackingScreen)"
}
