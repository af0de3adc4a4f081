package sc.stamp.briralix.template.ui.component

import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import coil.size.Dimension
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import sc.stamp.briralix.data.PointCard

/**
 * Draws a point card's code as a CODE 128 barcode (the card's code type), at the size the image
 * asks for; the point card is the model of the barcode image (see PointCard).
 */
class BarcodeFetcher(private val card: PointCard, private val options: Options) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val width = (options.size.width as? Dimension.Pixels)?.px ?: 700
        val height = (options.size.height as? Dimension.Pixels)?.px ?: 100
        val bitmap = BarcodeEncoder().encodeBitmap(card.code, BarcodeFormat.CODE_128, width, height)
        return DrawableResult(BitmapDrawable(options.context.resources, bitmap), false, DataSource.MEMORY)
    }

    class Factory : Fetcher.Factory<PointCard> {
        override fun create(data: PointCard, options: Options, imageLoader: ImageLoader): Fetcher =
            BarcodeFetcher(data, options)
    }
}
