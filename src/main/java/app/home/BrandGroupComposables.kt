/*
 * Renders one brand group from the home metadata as a Compose section: an optional centred title,
 * then a horizontally scrolling row of clickable brand images, with fixed spacers between.
 * BrandGroupSection lays these out and delegates to TitleText and BrandLink. A tap on any image
 * hands that image's link back through the single onClickBrand callback, so what happens next is
 * left to the caller.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.rememberPainter
import briralix.theme.LocalDeprecatedBriralixTypography
import coil.compose.AsyncImage
import sc.stamp.briralix.data.OriginalHomeMeta

object BrandGroupComposables {

    @Composable
    fun BrandGroupSection(
        brandGroup: OriginalHomeMeta.BrandGroup,
        onClickBrand: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
        ) {
            // A visible title gets 16 dp of space below it. With the title hidden, a 6 dp spacer
            // stands in for it, so the row still starts below a small gap.
            if (brandGroup.titleVisible) {
                BrandGroupComposables.TitleText(
                    title = brandGroup.title.orEmpty(),
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                Spacer(modifier = Modifier.height(6.dp))
            }
            // The row height and each image height both come from imageSize.height read as dp, so
            // a value of 120 gives a 120 dp tall row.
            LazyRow(
                modifier = Modifier.height(
                    brandGroup.imageSize.height.dp,
                ),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // The index is ignored and links render in list order. An empty links list leaves
                // an empty row that keeps the same height.
                itemsIndexed(
                    items = brandGroup.links,
                ) { _, link ->
                    BrandLink(
                        brandLink = link,
                        onClick = onClickBrand,
                        modifier = Modifier.height(
                            brandGroup.imageSize.height.dp,
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
        }
    }

    @Composable
    fun TitleText(
        title: String,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalDeprecatedBriralixTypography.current.titlePrimaryB,
        )
    }

    @Composable
    fun BrandLink(
        brandLink: OriginalHomeMeta.BrandGroup.Link,
        onClick: (OriginalHomeMeta.BrandGroup.Link) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // RoundedCornerShape(5) rounds the corners by 5 percent of the image size. The clip comes
        // before clickable, so the touch ripple stays inside the rounded shape.
        AsyncImage(
            model = brandLink.imageUrl,
            contentDescription = null,
            modifier = modifier
                .clip(RoundedCornerShape(5))
                .clickable {
                    onClick(brandLink)
                },
            placeholder = rememberPainter { null },
        )
    }
}
