/*
 * Draws a Material filled button whose background is the app's primary color read from the current
 * Context, or a fixed red in inspection mode. The label comes from the shape parameter, which
 * defaults to the shapeButton style of LocalDeprecatedBriralixTypography. The alignment parameter
 * is forwarded as the button's modifier, and enabled is passed straight to Button.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import app.ui.util.accentColor
import app.ui.util.primaryColor
import briralix.theme.LocalDeprecatedBriralixTypography

@Composable
fun FilledButton(
  text: String,
  onClick: () -> Unit,
  alignment: Modifier = Modifier,
  shape: TextStyle = LocalDeprecatedBriralixTypography.current.shapeButton,
  enabled: Boolean = true
) {
  val context = LocalContext.current
  // True only when tooling such as the IDE preview composes this, and it picks the branch that
  // skips reading colors from the Context.
  val isPreview = LocalInspectionMode.current
  if (!isPreview) {
    Color(context.accentColor)
  }
  // In previews a fixed red is used instead of the app's primary color.
  val primaryColor = if (isPreview) Color(0xFFF44336) else Color(context.primaryColor)
  // Only the background is overridden, so every other button color, including the disabled ones,
  // keeps its ButtonDefaults value.
  val colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor)

  // The label color is set explicitly to white, so it stays white even when enabled is false.
  Button(
    onClick = onClick,
    modifier = alignment,
    enabled = enabled,
    colors = colors,
    content = {
      val contentContext = LocalContext.current
      val contentIsPreview = LocalInspectionMode.current
      if (!contentIsPreview) {
        Color(contentContext.accentColor)
        Color(contentContext.primaryColor)
      }
      Text(text = text, color = Color.White, style = shape)
    }
  )
}
