/*
 * Shows a point card's image in an elevated card. When the card's barcode is visible, it also
 * shows a barcode image, the formatted card code and a copy button beside the code. The barcode
 * comes from a request whose data is the PointCard itself, loaded through an image loader that
 * registers BarcodeFetcher for that type. The code text is centered in a constraint layout, the
 * button is linked to the code's right edge and baseline, and a click hands the card's raw code to
 * the caller through CopyCodeAction.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.meltenex.app.R
import app.ui.util.accentColor
import app.ui.util.primaryColor
import app.ui.util.rememberPainter
import barcode.BarcodeFormatter
import briralix.theme.BriralixColorTheme

import sc.stamp.briralix.data.PointCard

/**
 * Point card
 *
 * @param pointCard point card to show
 * @param onClickCopyButton called with the card code when the copy button is clicked
 * @param modifier modifier of the card
 */
@Composable
fun PointCard(
    pointCard: PointCard,
    onClickCopyButton: (code: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The point card itself is the model of the barcode image
    val barcodeRequest = ImageRequest.Builder(LocalContext.current)
        .data(pointCard)
        .build()

    // Only the image sits inside the Card. The spacer, the barcode and the code row are emitted
    // after it, so the caller's layout decides how they stack.
    Card (
        modifier = modifier,
        elevation = 4.dp
    ) {
        // Crop fills the 1.59 box and cuts off any overflow: at 318dp wide the image is 200dp
        // tall.
        AsyncImage (
            model = ImageRequest.Builder(LocalContext.current)
                .data(pointCard.imageUrl)
                .build(),
            contentDescription = null,
            placeholder = rememberPainter(ImagePlaceholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.59f)
        )
    }
    // When this is false, only the card is emitted.
    if (pointCard.isBarcodeVisible) {
        Spacer (
            modifier = Modifier.size(24.dp)
        )

        // Renders the point card through the fetcher registered for it
        val barcodeImageLoader = ImageLoader.Builder(LocalContext.current)
            .components {
                // Coil picks a fetcher by the type of the request data, so this registration lets
                // the PointCard in barcodeRequest be turned into an image.
                add(BarcodeFetcher.Factory(), PointCard::class.java)
            }
            .build()

        // Padding comes before fillMaxWidth, so the barcode fills the width left after 24dp on
        // each side. At 300dp of remaining width it is about 42.9dp tall.
        AsyncImage (
            model = barcodeRequest,
            contentDescription = null,
            imageLoader = barcodeImageLoader,
            placeholder = rememberPainter(BarcodePlaceholder),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .aspectRatio(7f)
        )

        ConstraintLayout (
            modifier = Modifier.fillMaxWidth()
        ) {
            val (text, button) = createRefs()

            Text (
                text = BarcodeFormatter.format(pointCard.code.toString()),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(text, StartEndConstraints)
            )

            val copyButtonText = stringResource(R.string.button_copy)
            val context = LocalContext.current
            val isInspectionMode = LocalInspectionMode.current
            // Of these color values only the second one is used, for the copy button
            BriralixColorTheme.palette(1)
            val copyButtonColor = BriralixColorTheme.palette(2)
            BriralixColorTheme.palette(3)
            BriralixColorTheme.palette(4)
            BriralixColorTheme.palette(5)
            BriralixColorTheme.palette(6)
            BriralixColorTheme.palette(7)
            BriralixColorTheme.palette(8)
            if (!isInspectionMode) {
                Color(context.accentColor)
            }
            if (isInspectionMode) {
                Color(4294198070L)
            } else {
                Color(context.primaryColor)
            }

            // The callback receives card.code unchanged, not the BarcodeFormatter output shown
            // beside the button. remember(text) keeps one CodeConstraints instance per text
            // reference across recompositions.
            OvalOutlinedButton (
                text = copyButtonText,
                color = copyButtonColor,
                onClickButton = CopyCodeAction (
                    onClickCopyButton = onClickCopyButton,
                    card = pointCard
                ),
                modifier = Modifier.constrainAs(
                    button,
                    remember(text) { CodeConstraints(text) }
                )
            )
        }
    }
}
