/*
 * Holds, per slot, an element and its saved value, filled in order; count is the next free slot.
 */
package coroutines.thread

import kotlinx.coroutines.ThreadContextElement as b2_2
import kotlin.coroutines.CoroutineContext as f_2

class ContextState(size: Int, val context: f_2) {

    var count = 0
    val values = arrayOfNulls<Any>(size)
    val elements = arrayOfNulls<b2_2<Any?>>(size)

}
