/*
 * Maps the app's barcode type to a ZXing format, and NONE yields null.
 */
package app.ui.util

import com.google.zxing.BarcodeFormat
import sc.stamp.briralix.data.type.BarcodeType

fun BarcodeType.toBarcodeFormat(): BarcodeFormat? {
    return when (this) {
        BarcodeType.CODE128 -> BarcodeFormat.CODE_128
        BarcodeType.NONE -> null
    }
}
