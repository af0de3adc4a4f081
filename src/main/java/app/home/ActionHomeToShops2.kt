/*
 * A navigation action from home to the shops destination carrying a title and a fixed tracking
 * label. Both values go into a new Bundle on each read of arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public data class ActionHomeToShops2(
  public val title: String,
) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_shops

    /**
     * A body property, so the generated equals compares only the title.
     */
    public val trackingScreen: String = "店舗"

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    /**
     * For title "A" this gives "A".hashCode() * 31 plus a term that is the same for every
     * instance, so it agrees with title-only equality.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToShops(title=$title, trackingScreen=$trackingScreen)"
}
