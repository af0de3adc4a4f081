/*
 * Suspends until a Play services Task finishes. The task's exception is rethrown, cancellation
 * becomes CancellationException, and success returns the result cast to T.
 */
package tasks

import com.google.android.gms.tasks.Task as g_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> await(task: g_2<T>): T {
    // A task that has already finished returns or throws without suspending.
    if(task.isComplete) {
        // The exception is checked before isCanceled, so a failed task throws its own exception.
        task.exception?.also { task ->
            throw task
        }

        return if(task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            (task.result as T)
        }
    }

    // Suspend until the task completes; the listener resumes the cancellable continuation.
    return suspendCancellableCoroutine { cancellable ->
        task.addOnCompleteListener(DirectExecutor.instance) {
            // Runs on the thread that completes the task, because DirectExecutor does not hand
            // work off to another thread.
            val e = it.exception
            @Suppress("UNCHECKED_CAST")
            if (e != null) cancellable.resumeWithException(e)
            else if (it.isCanceled) cancellable.cancel()
            else cancellable.resume(it.result as T)
        }
    }
}
