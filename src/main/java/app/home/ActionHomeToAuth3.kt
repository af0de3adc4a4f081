/*
 * A navigation action from home to the auth destination that always carries one fixed tracking
 * label. Its arguments bundle holds that label under "tracking_screen", and equality and hashing
 * depend only on that label.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltenex.app.R

public class ActionHomeToAuth3 : NavDirections {
    public override val actionId: Int = R.id.action_home_to_auth

    /**
     * A constant, so every instance has the same value.
     */
    public val trackingScreen: String = "会員登録／ログイン"

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            result.putString("tracking_screen", this.trackingScreen)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionHomeToAuth3) {
            return false
        }
        // Every instance has the same label, so any two instances compare equal.
        return trackingScreen == other.trackingScreen
    }

    override fun hashCode(): Int = trackingScreen.hashCode()

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
