/*
 * Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves. Only the
 * members the app calls, written from its callers: one adapter row, itself a group of one.
 */
package com.xwray.groupie

import android.view.View
import java.util.concurrent.atomic.AtomicLong

abstract class Item<VH : GroupieViewHolder> @JvmOverloads constructor(
    val id: Long = ID_COUNTER.decrementAndGet()
) : Group {

    /** Free-form values attached to the item (decorations read them through the holder). */
    val extras: MutableMap<String, Any> = HashMap()

    /** Layout resource of the row; also the adapter's view type. */
    abstract fun getLayout(): Int

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    abstract fun bind(viewHolder: VH, position: Int)

    /** Called by the adapter when the holder is recycled; detaches the holder from this item. */
    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    /** Columns the row spans in a grid of [spanCount] columns; the whole row by default. */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override val itemCount: Int get() = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    /** Binds [holder] at [position]: records the item on the holder, then binds the row. */
    fun bindHolder(holder: VH, position: Int) {
        holder.bind(this)
        bind(holder, position)
    }

    private companion object {
        val ID_COUNTER = AtomicLong(0)
    }
}
