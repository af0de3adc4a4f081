/*
 * Reports list size through the count that subclasses supply.
 */
package readonly

public abstract class ReadOnlyList<E>: java.util.AbstractList<E>(), MutableList<E> {

    internal abstract val count: Int

    override val size: Int
        get() = count

    abstract override fun removeAt(index: Int): E
}
