/*
 * Holds a composable that renders the owner's brand group as a section; a tapped link is wrapped
 * in a ConsumableEvent and handed to the listener's openAppLinkUrlMutable.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.ConsumableEvent

class HomeBrandListScreen(val owner: HomeCommonBrandGroupItem) {
    /**
     * The lambda is built once per instance but reads the owner's fields each time it composes.
     */
    val content: @Composable () -> Unit = {
        o6.a_2.a {
            BrandGroupComposables.BrandGroupSection(
                owner.brandGroup,
                { link -> owner.listener.openAppLinkUrlMutable.j(ConsumableEvent(link)) },
                // Top spacing is dropped when the item asks for no top margin
                Modifier.fillMaxWidth().padding(top = if (owner.noTopMargin) 0.dp else 8.dp)
            )
        }
    }
}
