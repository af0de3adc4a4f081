/*
 * Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves. Only the
 * members the app calls, written from its callers: a RecyclerView holder that knows its item.
 */
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private var boundItem: Item<*>? = null

    /** The item bound to this holder; only valid while bound. */
    val item: Item<*>
        get() = boundItem ?: throw IllegalStateException("No item is bound to this holder")

    fun bind(item: Item<*>) {
        boundItem = item
    }

    fun unbind() {
        boundItem = null
    }
}
