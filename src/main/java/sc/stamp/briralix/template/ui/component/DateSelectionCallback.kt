/*
 * Wraps a date-change handler as a function object that forwards each selected date unchanged.
 */
package sc.stamp.briralix.template.ui.component

import java.util.Date

class DateSelectionCallback(private val onDateChanged: (Date) -> Unit): (Date) -> Unit {
  override fun invoke(selectedDate: Date) {
    onDateChanged(selectedDate)
  }
}
