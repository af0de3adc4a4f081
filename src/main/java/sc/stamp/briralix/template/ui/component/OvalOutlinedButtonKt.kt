/*
 * Draws a pill-shaped text button with a 1dp outline and text in the same color. It is sized to
 * its text plus small padding instead of to Material's default minimum button size.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OvalOutlinedButton(
    text: String,
    color: Color,
    onClickButton: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Lets the button be smaller than the minimum touch target size
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        // RoundedCornerShape(50) rounds each corner by half the shorter side, which gives oval
        // ends. A defaultMinSize of 1dp replaces TextButton's default minimum width and height, so
        // the button can be as small as its label plus 8dp horizontal and 4dp vertical padding.
        TextButton(
            onClick = onClickButton,
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.dp, color),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
            modifier = modifier.defaultMinSize(
                minWidth = 1.dp,
                minHeight = 1.dp
            )
        ) {
            // Passing this new style replaces the text style the button provides, so only the
            // color and the 15sp size are set.
            val titleTextStyle = TextStyle (
                color = color,
                fontSize = 15.sp
            )

            Text (
                text = text,
                style = titleTextStyle
            )
        }
    }
}
