/*
 * Array-backed binary min-heap. The parent of slot i is at (i - 1) / 2, and each node is no
 * greater than its children. The size is read and written through an AtomicIntegerFieldUpdater on
 * the volatile _size. Each node learns its heap and slot through HeapNode, and swap keeps those
 * slots current so removeAt can work from a node's index.
 */
package coroutines.thread

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import oe.y0_2

open class ThreadSafeHeap<T> where T : HeapNode, T : Comparable<T> {

    var heap: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    companion object {
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ThreadSafeHeap::class.java,
            "_size"
        )
    }

    /**
     * Inserts node into this heap.
     */
    fun insert(node: y0_2.c_2) {
        node.setHeap(this as y0_2.d_2)
        var heap = heap
        if (heap == null) {
            // The first insert allocates 4 slots.
            heap = arrayOfNulls<HeapNode>(4) as Array<T?>
            this.heap = heap
        } else if (getSize() >= heap.size) {
            // When full, the array doubles, for example from 4 to 8 slots, keeping existing
            // entries.
            heap  = heap.copyOf(getSize() * 2)
            this.heap = heap
        }
        val size = getSize()
        sizeUpdater.set(this, size + 1)
        heap[size] = node as T
        node.X = size
        siftUp(size)
    }

    fun getSize() : Int
        = sizeUpdater.get(this)

    /**
     * Removes node at [index] from this heap.
     */
    fun removeAt(index: Int): T {
        val heap = heap!!
        sizeUpdater.set(this, getSize() - 1)
        // Removing the last slot needs no swap. Otherwise the last node fills the gap and is then
        // moved up or down to restore order.
        if (index < getSize()) {
            swap(index, getSize())
            val parentIndex = (index - 1) / 2
            // Example: with 5 nodes, removeAt(1) sets size to 4 and swaps slots 1 and 4. It then
            // compares the moved node with slot 0 to choose between sifting up and sifting down.
            if (index > 0 && heap[index]!! < heap[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                siftDown(index, getSize())
            }
        }
        // After the swap, the removed node sits at the old last slot, which is now getSize(). It
        // is detached and its slot cleared.
        val last = heap[getSize()]!!
        last.setHeap(null)
        last.setIndex(-1)
        heap[getSize()] = null
        return last
    }

    fun siftUp(index: Int) {
        var index = index
        val heap = heap!!
        while (index > 0) {
            val parentIndex = (index - 1) / 2
            // Equal keys stop the climb, so ties never swap.
            if(heap[parentIndex]!! <= heap[index]!!){
                return
            }
            swap(index, parentIndex)
            index = parentIndex
        }
    }

    private fun siftDown(index: Int, size: Int) {
        var index = index
        val heap = heap!!
        while (true) {
            var left = 2 * index + 1
            if (left >= size) break // no children left
            var right = left + 1
            // Picks the smaller child so that the parent ends up no greater than either child.
            if(right < size
                && heap[right]!! < heap[left]!! // should go down to the right?
            ){
                left = right
            }
            if (heap[index]!! <= heap[left]!!) {
                break // index is already in heap order
            }
            swap(index, left)
            index = left
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val h = heap[j]!!
        val t = heap[i]!!
        heap[i] = h
        heap[j] = t
        // Both nodes get their new slots, so each node's stored index always matches its position
        // in the array.
        h.setIndex(i)
        t.setIndex(j)
    }
}
