/*
 * A navigation action from home to the stores EC web destination carrying a URL and a fixed
 * tracking label. Both values go into a new Bundle on each read of arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public data class ActionHomeToVeldeNorWebV3(
  public val url: String,
) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_stores_ec_web

    /**
     * A body property, so the generated equals compares only the URL.
     */
    public val trackingScreen: String = "StoresWEB"

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    /**
     * The trackingScreen term is the same for every instance, so equal URLs always give equal
     * hashes, consistent with URL-only equality.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToVeldeNorWeb(url=$url, trackingScreen=$trackingScreen)"
}
