/*
 * Selects stamp or barcode home cards, and unknown strings fall back to STAMP.
 */
package sc.stamp.briralix.data.type

enum class OriginalHomeCardType(val value: String) {
    STAMP("stamp"),
    BARCODE("barcode");

    companion object {
        fun from(value: String) = values().find { it.value == value } ?: STAMP
    }
}
