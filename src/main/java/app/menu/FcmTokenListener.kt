package app.menu

import logging.ErrorLogger
import kotlin.coroutines.Continuation

class FcmTokenListener<TResult>(

    val continuation: Continuation<String>

) : s8.c_2<TResult> {

    override fun b(task: s8.g_2<TResult>) {
        if (task.m()) {
            ErrorLogger.logDebug(message = "Fetch FCM token: Successful")
            // Resumes the waiting coroutine with the token; the cast throws if the result is not a
            // String.
            continuation.resumeWith(Result.success(task.i() as String))

        } else {
            ErrorLogger.logError(message = "Fetch FCM token: Error", error = task.h())

            // Falls back to a generic error when the task reports none.
            val error = task.h() ?: RuntimeException("Unknown error")
            continuation.resumeWith(Result.failure(error))
        }
    }

}
