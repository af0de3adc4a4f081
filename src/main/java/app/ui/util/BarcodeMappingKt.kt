package app.ui.util

import sc.stamp.briralix.data.type.BarcodeType

/**
 * NONE maps to null, so callers must handle the case with no barcode format.
 */
internal fun BarcodeType.toBarcodeFormat(): ob.a_2? {
    return when (this) {
        BarcodeType.CODE128 -> ob.a_2.CODE_128
        BarcodeType.NONE -> null
    }
}
