package textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em

/** Line height as a multiple of the font size (1.4f: 16sp text gets a 22.4sp line). */
fun TextStyle.withLineHeight(multiplier: Float): TextStyle = copy(lineHeight = fontSize * multiplier)

/** Letter spacing in em (0.02f: 2 % of the font size). */
fun TextStyle.withLetterSpacing(em: Float): TextStyle = copy(letterSpacing = em.em)

/** The same style in bold. */
fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)
