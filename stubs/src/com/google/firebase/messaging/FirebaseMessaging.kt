// Stand-in for Firebase Cloud Messaging, whose token service needs Google's servers: it hands out
// one registration token per process, made up here, through the same Task-returning call the app
// uses (AppMenuViewModel.fetchFcmToken). Nothing is ever delivered to it.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val registrationToken = "stand-in-" + UUID.randomUUID().toString()

    /** The registration token of this app instance, as a completed task. */
    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
