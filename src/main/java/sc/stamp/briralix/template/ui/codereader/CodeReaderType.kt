package sc.stamp.briralix.template.ui.codereader

import androidx.annotation.StringRes
import com.google.zxing.BarcodeFormat
import com.meltenex.app.R

/**
 * What CodeReaderActivity reads, passed as the extra
 * "sc.stamp.briralix.template.intent_code_reader_type". The order matters: the scan callback
 * handles ordinal 0 as a URI and ordinal 1 as plain text.
 */
enum class CodeReaderType(
    /** The barcode formats the decoder accepts. */
    val formats: List<BarcodeFormat>,
    /** The hint shown in the scanner's status view. */
    @StringRes val messageRes: Int,
    /** The screen name tracked while the reader is shown. */
    val trackingName: String,
) {
    /** A check-in QR code holding a check-in URL. */
    CHECKIN(listOf(BarcodeFormat.QR_CODE), R.string.message_code_reader_checkin, "QRコードリーダー"),

    /** The CODE 128 barcode printed on a physical point card. */
    LOAD_PHYSICAL_CARD_CODE_128(listOf(BarcodeFormat.CODE_128), R.string.message_code_reader_physical_card, "物理カード読み込み"),
}
