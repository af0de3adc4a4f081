package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography

/** Draws [text] in a row, preceded by [bullet]. */
@Composable
fun BulletText(
    text: String,
    modifier: Modifier = Modifier,
    bullet: String = "\u30fb",
    // Default style: 18sp with the themed text color
    style: TextStyle = LocalBriralixTypography.current.primary.copy(
        color = BriralixColorTheme.palette(1),
        fontSize = 18.sp,
    ),
) {
    Row(modifier = modifier) {
        // The bullet and the text share one style.
        Text(text = bullet, style = style)
        Text(text = text, style = style)
    }
}

/** Draws each entry of [text] as a [BulletText] in a column. */
@Composable
fun BulletList(
    text: List<String>,
    modifier: Modifier = Modifier,
    bullet: String = "\u30fb",
    // Default style: 18sp with the themed text color
    style: TextStyle = LocalBriralixTypography.current.primary.copy(
        color = BriralixColorTheme.palette(1),
        fontSize = 18.sp,
    ),
) {
    Column(modifier = modifier) {
        // An empty list leaves the column with no children.
        for (line in text) {
            BulletText(line, bullet = bullet, style = style)
        }
    }
}
