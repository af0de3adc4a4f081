/*
 * Resumes a suspended coroutine when a Play services Task completes: with the result cast to
 * String on success, or with the logged exception on failure.
 */
package app.menu

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.ErrorLogger
import kotlin.coroutines.Continuation

class FcmTokenListener<TResult>(

    val continuation: Continuation<String>

) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            ErrorLogger.log("Fetch FCM token: Successful")
            continuation.resumeWith(Result.success(task.result as String))

        } else {
            ErrorLogger.log("Fetch FCM token: Error")
            task.exception?.let { ErrorLogger.logException(it) }

            // A failed task with no exception still resumes the coroutine, with a generic
            // RuntimeException.
            val error = task.exception ?: RuntimeException("Unknown error")
            continuation.resumeWith(Result.failure(error))
        }
    }

}
