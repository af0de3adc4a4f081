/*
 * Draws an article as a vertical column: a full-width image at the caller's aspect ratio, then a
 * label, a title of at most two lines, and a description of at most three lines that appears only
 * when it is non-empty. All three texts share one theme color and the caller's content padding.
 * The whole column becomes clickable only when a click callback is given.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.util.rememberPainter
import briralix.theme.BriralixColorTheme
import briralix.theme.LocalBriralixTypography
import coil.compose.AsyncImage

import sc.stamp.briralix.data.Article
import textstyle.withLetterSpacing

/**
 * Article card
 *
 * @param article article to show
 * @param imageAspectRatio aspect ratio of the article image
 * @param modifier modifier of the card
 * @param onClick called with the article when the card is clicked; without it the card is not clickable
 * @param contentPadding padding of the texts
 */
@Composable
fun ArticleCard(
    article: Article,
    imageAspectRatio: Float,
    modifier: Modifier = Modifier,
    onClick: ((article: Article) -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 22.dp)
) {
    // The clickable is appended after the caller's modifier, so any padding the caller sets lies
    // outside the touch area. With no callback the caller's modifier is used unchanged.
    val clickableModifier = if (onClick != null) {
        modifier.clickable {
            onClick(article)
        }
    } else {
        modifier
    }

    // One color read from the theme is reused by the label, the title and the description.
    val textColor = BriralixColorTheme(LocalContext.current, LocalInspectionMode.current).paletteColor1

    Column (
        modifier = clickableModifier
    ) {
        // Height is width divided by the ratio: at 360dp wide with a ratio of 1.5 the image is
        // 240dp tall. The placeholder source here yields null.
        AsyncImage (
            model = article.imageUrl,
            contentDescription = null,
            placeholder = rememberPainter(ArticleImagePlaceholder),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio)
        )

        // Fixed 15dp gaps separate the image, the label and the title.
        Spacer(
            modifier = Modifier.height(15.dp)
        )

        Text(
            text = article.label,
            modifier = Modifier.padding(contentPadding),
            style = LocalTextStyle.current.copy(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ).withLetterSpacing(0.15f)
        )

        Spacer(
            modifier = Modifier.height(15.dp)
        )

        // Two lines at a 26.6sp line height cap the title at about 53.2sp tall, and longer titles
        // end in an ellipsis.
        Text (
            text = article.title,
            modifier = Modifier.padding(contentPadding),
            lineHeight = 26.6.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current.copy(
                color = textColor,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold
            ).withLetterSpacing(0.02f)
        )

        // A null or empty description adds neither its 12dp spacer nor its text, so the card ends
        // after the title.
        article.description?.apply {
            if (isNotEmpty()) {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Text (
                    text = article.description ?: "",
                    modifier = Modifier.padding(contentPadding),
                    lineHeight = 22.4.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = LocalBriralixTypography.current.primary.copy(color = textColor)
                )
            }
        }
    }
}
