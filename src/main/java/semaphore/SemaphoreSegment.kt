/*
 * A semaphore segment holding SEGMENT_SIZE atomic slots. Cancelling a slot through g first stores
 * CANCELLED in that slot, then calls h.
 */
package semaphore

import coroutines.thread.Segment
import java.util.concurrent.atomic.AtomicReferenceArray

internal class SemaphoreSegment(
    id: Long,
    prev: SemaphoreSegment?,
    pointers: Int
) : Segment<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
    override val numberOfSlots: Int get() = SEGMENT_SIZE

    override fun g(index: Int) {
        slots[index] = CANCELLED
        h()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
