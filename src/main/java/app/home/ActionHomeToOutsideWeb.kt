/*
 * Describes one navigation action: a() packs the url and a fixed tracking label into a Bundle
 * under the keys "url" and "tracking_screen", and b() returns the action id
 * R.id.action_home_to_outsideWeb. Equality, hashing and toString all cover both fields.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

class ActionHomeToOutsideWeb(val url: String) : d4.x_2 {

    /**
     * Not a constructor parameter, so every instance carries the same label, yet it still takes
     * part in equals and hashCode.
     */
    val trackingScreen: String = "外部WEB"

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }

    override fun b(): Int = R.id.action_home_to_outsideWeb

    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToOutsideWeb) return false
        if (url != other.url) return false
        if (trackingScreen != other.trackingScreen) return false
        
        return true
    }

    
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        
        return result
    }

    
    override fun toString(): String = "ActionHomeToOutsideWeb(url=$url, trackingScreen=$trackingScreen)"
}
