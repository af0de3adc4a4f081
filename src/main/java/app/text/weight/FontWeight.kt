/*
 * Wraps an integer font weight that must lie in 1..1000, and compares, equates and hashes
 * instances by that number alone. The companion builds nine constants for the hundreds 100 to 900,
 * and its aliases reuse those same instances.
 */
package app.text.weight

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Values outside the range throw IllegalArgumentException at construction: 0 and 1001
        // fail, while 1 and 1000 pass.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering follows the number, so Bold (700) sorts after Normal (400).
     */
    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    /**
     * Returning the weight itself keeps equal weights at equal hash codes.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        val Thin = FontWeight(100)

        val ExtraLight = FontWeight(200)

        val Light = FontWeight(300)

        val Normal = FontWeight(400)

        val Medium = FontWeight(500)

        val SemiBold = FontWeight(600)

        val Bold = FontWeight(700)

        val ExtraBold = FontWeight(800)

        val Black = FontWeight(900)

        /**
         * Aliases point at the existing objects, so Hairline === Thin holds.
         */
        val Hairline = Thin

        val W300 = Light

        val Regular = Normal

        val W500 = Medium

        val W700 = Bold

        val W900 = Black

        /**
         * ALL lists the nine weights in ascending order from 100 to 900.
         */
        val ALL = listOf(Hairline, ExtraLight, Light, Regular, Medium, SemiBold, Bold, ExtraBold, Black)
    }
}
