/*
 * Draws text with a divider under it that is as wide as the measured text. Each child is tagged
 * with a layout id that the shared measure policy looks up, so the id strings here and in the
 * policy must stay the same. The divider takes the colour of the style and the given thickness.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Text with a divider underneath that is exactly as wide as the text.
 */
@Composable
fun UnderlinedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    thickness: Dp = 0.dp,
) {
    // The policy finds the children by id, not by position, so swapping the order of the text and
    // the divider does not change where they are placed.
    Layout(
        content = {
            Text(
                text = text,
                modifier = Modifier.layoutId("text"),
                style = style,
            )
            // Falls back to black when the style leaves the colour unspecified.
            val color = if (style.color == Color.Unspecified) Color.Black else style.color
            Divider(
                modifier = Modifier.layoutId("divider"),
                color = color,
                thickness = thickness,
            )
        },
        modifier = modifier,
        measurePolicy = UnderlinedTextMeasurePolicy,
    )
}
