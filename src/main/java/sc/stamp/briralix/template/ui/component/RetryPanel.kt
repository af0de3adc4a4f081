/*
 * Draws a paging list item that fills the space it is given, is at least 100 dp tall, and centres
 * an underlined reload label; a click anywhere in the box calls retry on the paged items. The
 * label uses the tertiary text style from the app typography. Its colour is the platform primary
 * colour, or a fixed colour when the code runs in inspection mode.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.meltenex.app.R

import briralix.theme.LocalBriralixTypography

import app.ui.util.accentColor
import app.ui.util.primaryColor

/**
 * List item with an underlined reload label; clicking it retries loading the paged [items].
 */
@Composable
fun <T : Any> LazyItemScope.RetryContent(
    items: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
) {
    // The click handler is on the whole box, not on the text, so the full area of at least 100 dp
    // responds to a tap.
    Box(
        modifier = modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 100.dp)
            .clickable(onClick = items::retry),
        contentAlignment = Alignment.Center,
    ) {
        val label = stringResource(R.string.button_reload)
        val style = LocalBriralixTypography.current.tertiary
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // The accent colour is resolved but not used here.
        if (!isPreview) context.accentColor
        // Previews have no themed resources, so a fixed colour is used there.
        val color = if (isPreview) Color(0xFFF44336) else Color(context.primaryColor)
        // copy keeps the font settings of the tertiary style and changes only the colour and the
        // decoration.
        Text(
            text = label,
            style = style.copy(
                color = color,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}
