// Stand-in for the LINE SDK's one-time set-up (the LINE SDK is not served): the flag the app checks and the
// task it runs once on a worker thread, which has nothing to prepare here.
package com.linecorp.linesdk.internal

import android.content.Context

object EncryptorHolder {
    @JvmStatic
    var initializationStarted = false

    class InitializationTask(@Suppress("UNUSED_PARAMETER") context: Context) : Runnable {
        override fun run() {}
    }
}
