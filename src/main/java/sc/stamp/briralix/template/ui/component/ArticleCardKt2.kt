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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import sc.stamp.briralix.data.Article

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
fun a0.g_2.ArticleCard(
    article: Article,
    imageAspectRatio: Float,
    modifier: Modifier = Modifier,
    onClick: ((article: Article) -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 22.dp)
) {
    // The card is made clickable only when a callback is given, so a card without onClick gets no
    // click handling.
    val clickableModifier = if (onClick != null) {
        // The caller's modifiers come before clickable, so padding the caller adds lies outside
        // the click area.
        modifier.clickable {
            onClick(article)
        }
    } else {
        modifier
    }

    Column (
        modifier = clickableModifier
    ) {
        // The image fills the card width and takes its height from the ratio. For example, 360 dp
        // wide at 1.5 gives 240 dp high. A null contentDescription marks the image as decorative.
        AsyncImage (
            model = article.imageUrl,
            contentDescription = null,
            placeholder = dh.x_2.a(ArticleImagePlaceholder),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio)
        )

        Spacer(
            modifier = Modifier.height(15.dp)
        )

        // The label and the texts below it take contentPadding, while the image above stays edge
        // to edge.
        a0.g_2.l0.Label(
            article.label,
            Modifier.padding(contentPadding),
            r9.b_2.p(
                LocalTextStyle.current.copy(
                    color = ac.b_2.n().c,
                    fontSize = 16.sp,
                    fontWeight = u1.z_2.d0
                ),
                0.15f
            )
        )

        Spacer(
            modifier = Modifier.height(15.dp)
        )

        // The title is capped at two lines and cut with an ellipsis.
        Text (
            text = article.title,
            modifier = Modifier.padding(contentPadding),
            lineHeight = 26.6.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = r9.b_2.p(
                LocalTextStyle.current.copy(
                    color = ac.b_2.n().c,
                    fontSize = 19.sp,
                    fontWeight = u1.z_2.a0_3
                ),
                0.02f
            )
        )

        // When description is null or empty, both it and its 12 dp spacer are left out, so no gap
        // remains under the title.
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
                    style = ac.b_2.r().a.copy(color = ac.b_2.n().c)
                )
            }
        }
    }
}
