/*
 * Timer task that invokes the given PostInvalidateAction on each timer run.
 */
package app.menu

import java.util.TimerTask

class TimerCallbackTask(
    val callback: PostInvalidateAction
) : TimerTask() {

    override fun run() {
        callback()
    }
}
