/*
 * Stand-in for the Groupie library's view-binding module (com.xwray.groupie.viewbinding), which
 * no registry here serves. Only the members the app calls: an item that makes its row's binding
 * once per holder and binds through it.
 */
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

abstract class BindableItem<T : ViewBinding> : Item<GroupieViewHolder<T>>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> =
        GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }

    abstract fun bind(viewBinding: T, position: Int)

    /** Makes the binding for a freshly inflated row [view]. */
    abstract fun initializeViewBinding(view: View): T
}
