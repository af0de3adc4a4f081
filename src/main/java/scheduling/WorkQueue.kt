package scheduling

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Ring buffer of 128 task slots; the indices are only changed through the field updaters below
internal class WorkQueue {
    @JvmField
    val buffer = AtomicReferenceArray<SchedulerTask?>(128)

    @Volatile
    private var lastScheduledTask: Any? = null

    /**
     * Both indices only grow and may overflow Int. Differences and the 0x7f mask stay correct
     * because 128 divides 2^32.
     */
    @Volatile
    private var producerIndex = 0
    @Volatile
    private var consumerIndex = 0
    @Volatile
    private var blockingTasksInBuffer = 0

    /**
     * Appends [task] to the buffer. Returns the task back when the buffer is full, null otherwise.
     */
    fun offerTask(task: SchedulerTask): SchedulerTask? {
        // The buffer counts as full at 127 pending tasks, so one of the 128 slots is always free.
        // The task is returned for the caller to place elsewhere.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) return task
        // Task mode 1 marks a blocking task
        if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.incrementAndGet(this)

        // The index wraps to the ring, for example producer index 130 maps to slot 2.
        val index = producerIndexUpdater.get(this) and 0x7f

        // Wait until a consumer has cleared the slot
        while (buffer[index] != null) Thread.yield()

        // The slot is written before the index is published. A consumer that sees the new index
        // then finds the task or skips the slot.
        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    /**
     * Takes the task at the head of the buffer, or returns null when the buffer is empty.
     */
    fun pollBuffer(): SchedulerTask? {
        while (true) {
            val head = consumerIndexUpdater.get(this)
            // Equal indices mean the buffer is empty.
            if (head - producerIndexUpdater.get(this) == 0) return null
            val index = head and 0x7f
            // Only the thread that wins the CAS owns this head. A losing thread rereads the head
            // and retries.
            if (consumerIndexUpdater.compareAndSet(this, head, head + 1)) {
                // The slot may already have been emptied by pollAt. In that case the head moves on
                // to the next index.
                val task = buffer.getAndSet(index, null) ?: continue
                if (task.taskContext.taskMode == 1) blockingTasksInBufferUpdater.decrementAndGet(this)
                return task
            }
        }
    }

    /**
     * Removes the task stored at [currentConsumerIndex] if its blocking mode equals [onlyBlocking].
     */
    fun pollAt(currentConsumerIndex: Int, onlyBlocking: Boolean): SchedulerTask? {
        val index = currentConsumerIndex and 0x7f
        val buffer = buffer
        val task = buffer[index] ?: return null
        // A task whose mode differs from onlyBlocking is left in place.
        if ((task.taskContext.taskMode == 1) != onlyBlocking) return null

        var removed = false
        do {
            if (buffer.compareAndSet(index, task, null)) {
                removed = true
                break
            }
        } while (buffer[index] === task)

        if (!removed) return null
        // The mode check above guarantees this task is blocking, so the counter stays matched.
        if (onlyBlocking) blockingTasksInBufferUpdater.decrementAndGet(this)
        return task
    }

    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<WorkQueue, Any> =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue::class.java, Any::class.java, "lastScheduledTask")

        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "producerIndex")
        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "consumerIndex")
        @JvmField
        val blockingTasksInBufferUpdater: AtomicIntegerFieldUpdater<WorkQueue> =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }
}
