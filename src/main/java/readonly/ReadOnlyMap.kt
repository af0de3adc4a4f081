/*
 * Implements read-only Map queries on top of MapBuilder. Size, emptiness and the key, value and
 * entry views come from casting this to MapBuilder, so a subclass must also be one. containsValue,
 * hashCode, toString and equals are all built by walking the entries.
 */
package readonly

import collections.MapBuilder
import collections.MapBuilderEntries
import collections.MapBuilderKeys
import collections.MapBuilderValues

abstract class ReadOnlyMap<K, V> : Map<K, V> {

    override fun isEmpty(): Boolean
        = (this as MapBuilder<*, *>).size == 0

    override val size: Int
        get() = (this as MapBuilder<*, *>).size

    override fun containsValue(value: V): Boolean
        = entries.any { it.value == value }

    override fun hashCode(): Int
        = entries.hashCode()

    override fun toString(): String =
        this.entries.joinToString(prefix = "{", postfix = "}", separator =", ") {
            // Printing "(this Map)" for a self-reference stops toString from recursing forever on
            // a map that holds itself.
            val key = if (it.key === this) "(this Map)" else it.key.toString()
            val value = if (it.value === this) "(this Map)" else it.value.toString()
            "$key=$value"
        }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        val map = this as MapBuilder<Any?, Any?>
        // Equal sizes, plus every entry of the other map being found here, mean both maps hold the
        // same mappings.
        if (map.size != other.size) return false
        // каждая пара другой карты должна присутствовать и здесь
        return other.entries.all { entry ->
            if (entry == null) return@all false
            val key = entry.key
            val value = entry.value
            val ourValue = map[key]
            // A null lookup means either a null value or a missing key, so containsKey tells them
            // apart; e.g. other {a=null} matches only if a is a key here.
            value == ourValue && (ourValue != null || map.containsKey(key))
        }
    }

    override val keys: Set<K>
        get() = MapBuilderKeys(this as MapBuilder<K, V>)
    override val entries: Set<Map.Entry<K, V>>
        get() = MapBuilderEntries(this as MapBuilder<K, V>)
    override val values: Collection<V>
        get() = MapBuilderValues(this as MapBuilder<K, V>)
}
