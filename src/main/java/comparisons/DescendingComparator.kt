package comparisons

/**
 * Compares values in reverse natural order.
 */
internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Arguments are swapped to invert the natural order.
        return b.compareTo(a)
    }

    /**
     * Reversing twice returns this same singleton.
     */
    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
