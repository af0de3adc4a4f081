/*
 * Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves. Only the
 * members the app calls, written from its callers: a RecyclerView adapter over a list of groups,
 * each row's view type being its item's layout.
 */
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {

    private val groups = ArrayList<Group>()

    /** The item last asked for its view type; the first candidate to create that type's holder. */
    private var lastItemForViewType: Item<*>? = null

    /** Columns of the grid the adapter's rows are laid out in (used by [spanSizeLookup]). */
    var spanCount: Int = 1

    /** Span sizes from each item's getSpanSize against [spanCount]. */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            try {
                getItem(position).getSpanSize(spanCount, position)
            } catch (e: IndexOutOfBoundsException) {
                spanCount
            }
    }

    /** Replaces all groups with [newGroups]. */
    fun update(newGroups: Collection<Group>) {
        groups.clear()
        groups.addAll(newGroups)
        notifyDataSetChanged()
    }

    fun add(group: Group) {
        val start = itemCount
        groups.add(group)
        notifyItemRangeInserted(start, group.itemCount)
    }

    fun addAll(newGroups: Collection<Group>) {
        val start = itemCount
        groups.addAll(newGroups)
        notifyItemRangeInserted(start, newGroups.sumOf { it.itemCount })
    }

    fun clear() {
        groups.clear()
        notifyDataSetChanged()
    }

    val groupCount: Int get() = groups.size

    fun getGroup(index: Int): Group = groups[index]

    /** The item at adapter [position], counting through the groups in order. */
    fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            val count = group.itemCount
            if (position < offset + count) return group.getItem(position - offset)
            offset += count
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $offset items")
    }

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewType = item
        return item.getLayout()
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = itemForViewType(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return (item as Item<VH>).createViewHolder(itemView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (getItem(position) as Item<VH>).bindHolder(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        val item = try {
            holder.item
        } catch (e: IllegalStateException) {
            return
        }
        (item as Item<VH>).unbind(holder)
    }

    private fun itemForViewType(viewType: Int): Item<*> {
        lastItemForViewType?.takeIf { it.getLayout() == viewType }?.let { return it }
        for (position in 0 until itemCount) {
            val item = getItem(position)
            if (item.getLayout() == viewType) return item
        }
        throw IllegalStateException("Could not find model for view type: $viewType")
    }
}
