/*
 * Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves. Only the
 * members the app calls, written from its callers: a Group is a run of adapter items.
 */
package com.xwray.groupie

interface Group {
    /** Number of adapter rows this group takes. */
    val itemCount: Int

    /** The item at [position] within this group (0 until [itemCount]). */
    fun getItem(position: Int): Item<*>
}
