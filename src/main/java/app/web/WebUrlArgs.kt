package app.web

import android.os.Bundle
import androidx.navigation.NavArgs

// Arguments of the web destinations that take only the page to open, under "url" (see the
// web_top, outside_web_top and shop graphs). The launching screen's title and tracking name may
// come along and are not read.

private fun Bundle.requireUrl(): String {
    setClassLoader(WebTopArgs::class.java.classLoader)
    return getString("url")
        ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
}

/** Arguments of WebTopFragment. */
data class WebTopArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebTopArgs(bundle.requireUrl())
    }
}

/** Arguments of WebShopFragment. */
data class WebShopArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebShopArgs(bundle.requireUrl())
    }
}

/** Arguments of OutsideWebTopFragment. */
data class OutsideWebTopArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OutsideWebTopArgs(bundle.requireUrl())
    }
}

/** Arguments of OutsideWebFragment. */
data class OutsideWebArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OutsideWebArgs(bundle.requireUrl())
    }
}
