package app.messages

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of MessagesFragment, as the bottom menu gives them: the tab's title and tracking name.
 */
data class MessagesFragmentArgs(
    val title: String?,
    val trackingScreen: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            return MessagesFragmentArgs(bundle.getString("title"), bundle.getString("tracking_screen"))
        }
    }
}
