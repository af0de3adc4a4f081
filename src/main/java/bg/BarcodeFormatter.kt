package bg

import java.text.NumberFormat
import java.util.Locale

object BarcodeFormatter {
    /** A yen amount with thousands separators, e.g. 1234 gives "1,234". */
    fun formatPrice(price: Int): String = NumberFormat.getNumberInstance(Locale.JAPAN).format(price)
}
