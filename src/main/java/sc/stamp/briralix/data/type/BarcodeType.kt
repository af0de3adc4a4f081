/*
 * Names the barcode formats, and any unknown string resolves to CODE128, not NONE.
 */
package sc.stamp.briralix.data.type

enum class BarcodeType(val value: String) {
    CODE128("code128"),
    NONE("none");

    companion object {
        fun from(value: String) = values().find { it.value == value } ?: CODE128
    }
}
