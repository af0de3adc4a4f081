/*
 * Runnable base holding a mutable submission time and task context.
 */
package scheduling

internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    /**
     * Defaults to time 0 and NonBlocking.
     */
    constructor() : this(0L, TaskContexts.NonBlocking)
}
