/*
 * Turns five Compose states into a no-argument submit callback.
 */
package sc.stamp.briralix.template.ui.account

import androidx.compose.runtime.MutableState
import java.util.Date
import sc.stamp.briralix.data.type.Gender

class ProfileSubmitAction(
    private val onSubmit: (Gender, Date, String, String, String) -> Unit,
    private val genderState: MutableState<Gender>,
    private val birthDateState: MutableState<Date>,
    private val firstNameState: MutableState<String>,
    private val lastNameState: MutableState<String>,
    private val phoneState: MutableState<String>,
) : () -> Unit {
    /**
     * Reads every state when called, not when built, so the latest edits are passed; the order
     * gender, birth date, first name, last name, phone must match onSubmit.
     */
    override fun invoke() {
        onSubmit(
            genderState.value, birthDateState.value,
            firstNameState.value, lastNameState.value,
            phoneState.value,
        )
    }
}
