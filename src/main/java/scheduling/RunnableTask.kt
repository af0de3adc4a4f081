/*
 * Scheduler task that runs a wrapped Runnable.
 */
package scheduling

import oe.g0_2

internal class RunnableTask constructor(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            // afterTask runs even when block throws, and the exception still propagates to the
            // caller.
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${block.javaClass.simpleName}@${g0_2.c(block)}, $submissionTime, $taskContext]"
}
