/*
 * Exposes a map through java.util.AbstractMap by casting itself to MapBuilderBase for size and for
 * fresh key, value and entry views on each access. A subclass that isn't a MapBuilderBase fails
 * with ClassCastException.
 */
package readonly

import collections.MapBuilderBase
import collections.MapBaseEntries
import collections.MapBaseKeys
import collections.MapBaseValues

public abstract class MapBase<K, V>: java.util.AbstractMap<K, V>(), MutableMap<K, V> {
    override val size: Int
        get() = (this as MapBuilderBase<*, *>).size

    override val keys: MutableSet<K>
        get() = MapBaseKeys(this as MapBuilderBase<K, V>)

    override val values: MutableCollection<V>
        get() = MapBaseValues(this as MapBuilderBase<K, V>)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MapBaseEntries(this as MapBuilderBase<K, V>)
}
