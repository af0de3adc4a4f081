package app.ui.util

import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.google.zxing.WriterException
import com.meltenex.app.R
import sc.BarcodeBitmapFactory
import sc.stamp.briralix.data.type.BarcodeType

inline fun ImageView.loadRoundedImage(url: String?, cornerRadius: Int?, rounded: Boolean?) {
    // A null url leaves the current image untouched.
    if (url != null) {
        val transformations: MutableList<Transformation<Bitmap>> = mutableListOf()
        if (rounded == true) {
            transformations.add(y5.p_2())
        } else {
            transformations.add(y5.i_2())
        }
        // A null cornerRadius falls back to the dimension resource, truncated to whole pixels.
        val radius = cornerRadius ?: resources.getDimension(R.dimen.image_corner_radius).toInt()
        // A radius of zero or less adds no corner transformation.
        if (radius > 0) {
            transformations.add(y5.v_2(radius))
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
    // Empty text, a null type or NONE hides the view while keeping its layout space.
    if (text != null && text.isNotEmpty() && type != null && type != BarcodeType.NONE) {
        visibility = View.VISIBLE
        // Throws if the type maps to no barcode format.
        val format = type.toBarcodeFormat()!!
        // The bitmap is sized to the view, so wait until it has been laid out
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so the bitmap is built only once and not on every later layout
                // pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                try {
                    setImageBitmap(BarcodeBitmapFactory.create(text, format, width, height))
                } catch (ex: WriterException) {
                    // An encoding failure is logged, and the view keeps its previous image.
                    ih.a_2.a.j(ex)
                }
            }
        })
    } else {
        visibility = View.INVISIBLE
    }
}
