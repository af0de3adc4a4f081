/*
 * Renders an article as a vertical card: a full-width image, an 8 dp gap, then a one-line label
 * and a title of at most two lines, both cut with an ellipsis. If a click handler is passed, the
 * whole column becomes clickable and hands the article back to it. The label and the title each
 * read the current text style, context and inspection mode, then run the same colour steps, which
 * branch on whether the code is drawn in the IDE preview.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import sc.stamp.briralix.data.Article

import typography.lineHeightMultiplier
import typography.vPaddingRelativeToLineHeight

import uikit.accentColor
import uikit.primaryColor
import uikit.rememberPreviewPainter

@Composable
fun ArticleCard(
    article: Article,
    modifier: Modifier = Modifier,
    onClick: ((Article) -> Unit)? = null
) {
    // If onClick is null, the caller's modifier is used unchanged, so the card gets no click
    // ripple or click semantics.
    val myModifier = modifier
        .let {
            if (onClick == null) it
            else {
                // clickable is appended after the caller's modifiers, so any padding the caller
                // sets lies outside the clickable area.
                it.clickable {
                    onClick(article)
                }
            }
        }
    Column(
        modifier = myModifier
    ) {
        // At a width of 316 dp, the 1.58 ratio gives the image a height of 200 dp.
        val imageModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.58f)
        // NullArticleImage is passed to rememberPreviewPainter to produce the placeholder painter.
        // The null contentDescription marks the image as decorative for accessibility services.
        AsyncImage(
            model = article.imageUrl,
            contentDescription = null,
            placeholder = rememberPreviewPainter(NullArticleImage),
            modifier = imageModifier,
        )
        Spacer(Modifier.height(8.dp))

        val labelStyle = LocalTextStyle.current
        val labelContext = LocalContext.current
        val labelInspectionMode = LocalInspectionMode.current
        val labelColor = androidx.appcompat.widget.i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
        // accentColor and primaryColor are given the context only outside the preview. In the
        // preview, only the fixed value below is used.
        if (!labelInspectionMode) {
            androidx.appcompat.widget.j_2.c(accentColor(labelContext))
        }
        // A fixed red stands in for the theme colour in the IDE preview
        if (labelInspectionMode) {
            androidx.appcompat.widget.j_2.e(0xFFF44336L)
        } else {
            androidx.appcompat.widget.j_2.c(primaryColor(labelContext))
        }
        // With maxLines 1 and Ellipsis, a long label is cut with a trailing ellipsis instead of
        // wrapping.
        Text(
            text = article.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = labelStyle
                .copy(color = labelColor, fontSize = 13.sp, fontWeight = u1.z_2.a0_3)
                .lineHeightMultiplier(1.4f)
                .vPaddingRelativeToLineHeight(0.02f)
        )

        // The title reads the same locals again and repeats the label's colour steps.
        val titleStyle = LocalTextStyle.current
        val titleContext = LocalContext.current
        val titleInspectionMode = LocalInspectionMode.current
        val titleColor = androidx.appcompat.widget.i_2.d(1, 2, 3, 4, 5, 6, 7, 8)
        if (!titleInspectionMode) {
            androidx.appcompat.widget.j_2.c(accentColor(titleContext))
        }
        if (titleInspectionMode) {
            androidx.appcompat.widget.j_2.e(0xFFF44336L)
        } else {
            androidx.appcompat.widget.j_2.c(primaryColor(titleContext))
        }
        // The title may take two lines before the ellipsis. Its size, weight and line spacing
        // match the label's.
        Text(
            text = article.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle
                .copy(color = titleColor, fontSize = 13.sp, fontWeight = u1.z_2.a0_3)
                .lineHeightMultiplier(1.4f)
                .vPaddingRelativeToLineHeight(0.02f)
        )
    }
}
