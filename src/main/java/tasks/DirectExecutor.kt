/*
 * Executor that runs each task at once on the calling thread; await shares the single instance.
 */
package tasks

import java.util.concurrent.Executor

internal class DirectExecutor : Executor {
    override fun execute(task: Runnable) {
        task.run()
    }

    companion object {
        @JvmStatic
        val instance: DirectExecutor = DirectExecutor()
    }
}
