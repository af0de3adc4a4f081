/*
 * Acts as the click action for one gender option: it sets the shared expanded flag to false, then
 * passes the bound gender to the change callback.
 */
package sc.stamp.briralix.template.ui.component

import androidx.compose.runtime.MutableState
import sc.stamp.briralix.data.type.Gender

class GenderSelectedAction(
  private val onGenderChanged: (Gender) -> Unit,
  private val gender: Gender,
  private val expandedState: MutableState<Boolean>
): () -> Unit {
  override fun invoke() {
    expandedState.value = false
    onGenderChanged(gender)
  }
}
