/*
 * Applies the mapper to the list element at an index; the mapper is typed NullResultFunction, so
 * every result is null.
 */
package app.order.list

import kotlin.jvm.internal.Lambda

class ListItemMapper(
    private val list: List<Any?>,
    mapper: NullResultFunction,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    private val mapper: Function1<Any?, Any?> = mapper

    override fun invoke(index: Int): Any?
        = mapper.invoke(list[index])
}
