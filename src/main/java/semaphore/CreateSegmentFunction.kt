/*
 * Creates a SemaphoreSegment with the given id and predecessor, starting at zero pointers.
 */
package semaphore

internal val CreateSegmentFunction: (Long, SemaphoreSegment?) -> SemaphoreSegment =
    { id, prev -> SemaphoreSegment(id, prev, 0) }
