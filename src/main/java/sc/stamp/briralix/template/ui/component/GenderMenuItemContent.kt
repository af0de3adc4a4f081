/*
 * Holds a Compose row-content lambda that shows the gender's localized display text, resolved
 * through the Context captured at construction.
 */
package sc.stamp.briralix.template.ui.component

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import sc.stamp.briralix.data.type.Gender

class GenderMenuItemContent(
  private val gender: Gender,
  private val context: Context
) {
  val content: @Composable RowScope.() -> Unit = {
    Text(text = gender.getLocalizedDisplayValue(context))
  }
}
