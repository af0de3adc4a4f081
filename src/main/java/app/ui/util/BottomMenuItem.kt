/*
 * One bottom navigation entry, with an icon from a URL or a drawable resource and its own
 * navigation graph.
 */
package app.ui.util

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import sc.stamp.briralix.data.type.AppItemType

data class BottomMenuItem(
    val index: Int,
    val type: AppItemType,
    val title: String,
    val iconUrl: String? = null,
    val link: String? = null,
    @DrawableRes val iconResourceId: Int? = null,
    @NavigationRes val navigationGraphId: Int,
    @IdRes val topLevelDestinationId: Int? = null,
    val args: Bundle? = null
) {
    init {
        // Construction throws IllegalArgumentException when neither icon source is given.
        require(iconUrl != null || iconResourceId != null) {
            "Missing iconUrl and iconResourceId"
        }
    }

    /**
     * Both ids come from index, so items sharing an index share an id and tag; index 2 gives
     * nav_graph_fragment_2.
     */
    val itemId = index

    val navGraphTag = "nav_graph_fragment_${index}"

    object BottomMenuItemBundles {
        /**
         * Holds the title plus a fixed tracking screen name.
         */
        fun createTitledTrackingArgs(title: String) =
            Bundle().apply {
                putString("title", title)
                putString("tracking_screen", "会員登録／ログイン")
            }
    }
}
