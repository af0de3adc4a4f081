/*
 * Stand-in for the Groupie library's view-binding module (com.xwray.groupie.viewbinding), which
 * no registry here serves. Only the members the app calls: a holder carrying its row's binding.
 */
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

open class GroupieViewHolder<T : ViewBinding>(val binding: T) :
    com.xwray.groupie.GroupieViewHolder(binding.root)
