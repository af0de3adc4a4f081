/*
 * Glide and ZXing helpers for ImageViews. The image loaders do nothing when the URL is null, so
 * the view keeps whatever it already shows. The rounded loader picks a scale transform first and
 * then adds corner rounding. The barcode loader shows the view, waits for its first layout, then
 * encodes a bitmap matching the laid-out width and height.
 */
@file:JvmName("ImageLoadingKt")

package app.ui.util

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.zxing.WriterException
import com.meltenex.app.R
import com.journeyapps.barcodescanner.BarcodeEncoder
import logging.ErrorLogger
import sc.stamp.briralix.data.type.BarcodeType

inline fun ImageView.loadRoundedImage(url: String?, cornerRadius: Int?, rounded: Boolean?) {
    if (url != null) {
        val transformations: MutableList<Transformation<Bitmap>> = mutableListOf()
        // A null or false rounded falls back to CenterCrop.
        if (rounded == true) {
            transformations.add(FitCenter())
        } else {
            transformations.add(CenterCrop())
        }
        // A radius of zero or less, whether passed in or read from the dimension resource, adds no
        // rounding.
        val radius = cornerRadius ?: resources.getDimension(R.dimen.image_corner_radius).toInt()
        if (radius > 0) {
            transformations.add(RoundedCorners(radius))
        }
        val glideTransformations = transformations.toTypedArray()
        Glide.with(context).load(url)
            .transform(*glideTransformations)
            .into(this)
    }
}

inline fun ImageView.loadImage(url: String?) {
    if (url != null) {
        Glide.with(context).load(url).into(this)
    }
}

inline fun ImageView.loadBarcode(text: String?, type: BarcodeType?) {
    if (text != null && text.isNotEmpty() && type != null && type != BarcodeType.NONE) {
        visibility = View.VISIBLE
        // The !! throws if the type maps to no format.
        val format = type.toBarcodeFormat()!!
        // The bitmap is sized to the view, so wait until it has been laid out
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes the encode run once per call, not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                try {
                    setImageBitmap(BarcodeEncoder().encodeBitmap(text, format, width, height))
                } catch (ex: WriterException) {
                    ErrorLogger.logException(ex)
                }
            }
        })
    } else {
        // INVISIBLE keeps the view's space in the layout.
        visibility = View.INVISIBLE
    }
}
