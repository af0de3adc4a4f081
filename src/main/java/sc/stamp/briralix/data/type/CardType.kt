/*
 * Distinguishes stamp and point cards, and unmatched strings default to STAMP.
 */
package sc.stamp.briralix.data.type

enum class CardType(val value: String) {
    STAMP("stamp"),
    POINT("point");

    companion object {
        fun from(value: String) = values().find { it.value == value } ?: STAMP
    }
}
