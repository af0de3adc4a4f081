package coroutines.thread

import oe.b2_2
import vd.f_2

/**
 * Both arrays are sized to the element count; count is the next free slot.
 */
class ContextState(size: Int, val context: f_2) {

    var count = 0
    val values = arrayOfNulls<Any>(size)
    val elements = arrayOfNulls<b2_2<Any?>>(size)

}
