package comparisons

/**
 * Compares values in their natural order.
 */
internal object AscendingComparator : Comparator<Comparable<Any>> {

    /**
     * Relies on a and b being mutually comparable.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Reversing twice returns this same singleton.
     */
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
