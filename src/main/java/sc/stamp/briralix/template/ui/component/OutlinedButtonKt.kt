/*
 * Draws a Material outlined button whose 1 dp border and centered label both use the app's primary
 * color from the current Context, or a fixed red in inspection mode. The label style comes from
 * the shape parameter, which defaults to the shapeButton style of
 * LocalDeprecatedBriralixTypography. The alignment parameter is forwarded as the modifier. Unlike
 * FilledButton, it has no enabled parameter, so the button is always enabled.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.accentColor
import app.ui.util.primaryColor
import briralix.theme.LocalDeprecatedBriralixTypography

@Composable
fun OutlinedButton(
  text: String,
  onClick: () -> Unit,
  alignment: Modifier = Modifier,
  shape: TextStyle = LocalDeprecatedBriralixTypography.current.shapeButton,
) {
  val context = LocalContext.current
  val isPreview = LocalInspectionMode.current
  if (!isPreview) {
    Color(context.accentColor)
  }
  // In previews a fixed red is used instead of the app's primary color.
  val primaryColor = if (isPreview) Color(0xFFF44336) else Color(context.primaryColor)

  // The name is fully qualified because the plain name OutlinedButton would resolve to this
  // function itself.
  androidx.compose.material.OutlinedButton(
    onClick = onClick,
    modifier = alignment,
    border = BorderStroke(
      width = 1.dp,
      brush = SolidColor(
        value = primaryColor
      )
    ),
    content = {
      val contentContext = LocalContext.current
      val contentIsPreview = LocalInspectionMode.current
      if (!contentIsPreview) {
        Color(contentContext.accentColor)
      }
      val contentColor =
        if (contentIsPreview) Color(0xFFF44336) else Color(contentContext.primaryColor)
      Text(text = text, color = contentColor, textAlign = TextAlign.Center, style = shape)
    }
  )
}
