package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** A Play-services task that its owner completes once ([complete]); [task] is what waiters await. */
class TaskSource {
    private val source = TaskCompletionSource<Void?>()

    val task: Task<Void?> get() = source.task

    fun complete(result: Void?) {
        source.trySetResult(result)
    }
}
