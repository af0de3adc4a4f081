/*
 * Describes a navigation action to a web page whose url, optional title and tracking label all
 * come from the caller. a() packs them into a Bundle, and b() returns R.id.action_home_to_web.
 */
package app.home

import android.os.Bundle
import com.meltenex.app.R

class ActionHomeToWeb(val url: String, val title: String?, val trackingScreen: String) : d4.x_2 {

    override fun a(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        // A null title is still written under "title", so the key is present with a null value.
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }

    override fun b(): Int = R.id.action_home_to_web

    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToWeb) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false
        
        return true
    }

    
    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null title contributes 0. For example, two instances that differ only in a null versus
        // a non-null title usually hash differently.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + trackingScreen.hashCode()
        
        return result
    }

    
    override fun toString(): String = "ActionHomeToWeb(url=$url, title=$title, trackingScreen=$trackingScreen)"
}
