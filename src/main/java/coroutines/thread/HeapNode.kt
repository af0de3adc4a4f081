/*
 * Lets a heap set each node's owning heap and current index.
 */
package coroutines.thread

import oe.y0_2

interface HeapNode {
    fun setHeap(heap: y0_2.d_2?)

    fun setIndex(index: Int)
}
