package barcode

/**
 * Formats a card's barcode number for display under the barcode.
 */
object BarcodeFormatter {
    /**
     * The code in groups of four characters separated by spaces, e.g. "12345678" gives
     * "1234 5678"; a null code gives "".
     */
    @JvmStatic
    fun format(code: String?): String = code?.chunked(4)?.joinToString(" ") ?: ""
}
