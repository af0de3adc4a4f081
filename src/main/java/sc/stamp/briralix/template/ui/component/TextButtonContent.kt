package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

import uikit.accentColor
import uikit.primaryColor

/**
 * The RowScope receiver limits use to row content, such as inside a TextButton.
 */
@Composable
internal fun RowScope.TextButtonContent(
    text: String
) {
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current

    // Palette entries; only the fourth one colours the label
    androidx.appcompat.widget.i_2.a(1)
    androidx.appcompat.widget.i_2.a(2)
    androidx.appcompat.widget.i_2.a(3)
    val textColor = androidx.appcompat.widget.i_2.a(4)
    androidx.appcompat.widget.i_2.a(5)
    androidx.appcompat.widget.i_2.a(6)
    androidx.appcompat.widget.i_2.a(7)
    androidx.appcompat.widget.i_2.a(8)
    // The theme colours are read from the context only outside the IDE preview.
    if (!inspectionMode) {
        androidx.appcompat.widget.j_2.c(accentColor(context))
    }
    // A fixed red stands in for the theme colour in the IDE preview
    if (inspectionMode) {
        androidx.appcompat.widget.j_2.e(0xFFF44336L)
    } else {
        androidx.appcompat.widget.j_2.c(primaryColor(context))
    }

    // Only text and colour are set, so size and weight come from the surrounding text style.
    Text(
        text = text,
        color = textColor,
    )
}
