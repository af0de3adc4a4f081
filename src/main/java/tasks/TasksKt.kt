package tasks

import bg.o1_2
import fg.n_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import oe.j_2
import s8.g_2

public suspend fun <T> await(task: g_2<T>): T {
    if(task.l()) {
        task.h()?.also { task ->
            throw task
        }

        return if(task.k()) {
            // A cancelled task surfaces as CancellationException, which coroutine callers treat as
            // cancellation rather than failure.
            throw CancellationException("Task $task was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            (task.i() as T)
        }
    }

    // Suspend until the task completes; the listener resumes the cancellable continuation.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val cancellable = j_2<T>(1, o1_2.E(continuation))
        cancellable.s()
        // The listener runs on whichever thread calls the executor, with no thread switch.
        task.b(DirectExecutor.instance, n_2(cancellable))
        cancellable.r()
    }
}
