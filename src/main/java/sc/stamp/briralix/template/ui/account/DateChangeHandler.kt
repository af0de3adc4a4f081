/*
 * Wraps a Compose date state as a callback that stores every date it is given.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState
import java.util.Date

class DateChangeHandler(
    private val dateState: MutableState<Date>,
) : (Date) -> Unit {
    override fun invoke(value: Date) {
        dateState.value = value
    }
}
