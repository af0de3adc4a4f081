/*
 * Reports set size through the count that subclasses supply.
 */
package readonly

public abstract class ReadOnlySet<E>: java.util.AbstractSet<E>(), MutableSet<E> {
    internal abstract val count: Int
    override val size: Int
        get() = count
}
