/*
 * Lays out one chip per Gender constant in a row and reports a tapped constant through
 * onSelectGender. The component keeps no selection of its own: the caller stores the choice and
 * passes it back as gender, so the highlight moves only after recomposition with the new value.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.ui.util.accentColor
import sc.stamp.briralix.data.type.Gender

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GenderSelector(
    gender: Gender?,
    onSelectGender: (selected: Gender) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier) {
        // Chips follow the enum's declaration order, and the index only decides spacing.
        for ((index, item) in Gender.values().withIndex()) {
            // A 12 dp gap goes before every chip but the first, so three constants give two gaps.
            if (index > 0) {
                Spacer(Modifier.width(12.dp))
            }
            // A null gender matches no constant, so every chip then keeps the default colours.
            val colors = if (item == gender)
                ChipDefaults.chipColors(
                    // Fixed colour when rendered in a preview
                    backgroundColor = if (LocalInspectionMode.current) Color(0xFFF44336)
                    else Color(LocalContext.current.accentColor),
                    contentColor = Color.White
                )
            else ChipDefaults.chipColors()
            // Tapping the chip that is already selected still calls onSelectGender with the same
            // value.
            Chip(
                onClick = { onSelectGender(item) },
                colors = colors,
                content = {
                    Text(
                        text = item.getLocalizedDisplayValue(LocalContext.current)
                    )
                }
            )
        }
    }
}
