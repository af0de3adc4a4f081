package app.home

class IndexGetter(
    val items: List<*>
) : (Int) -> Any? {
    /**
     * An out-of-range index throws IndexOutOfBoundsException; the result is always null.
     */
    override fun invoke(itemCount: Int): Any? {
        // The item is only looked up; no content type is given
        items[itemCount]
        return null
    }
}
