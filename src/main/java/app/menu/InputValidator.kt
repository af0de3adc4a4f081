/*
 * Checks email or password input and returns whether it passes, plus a message resource to show
 * when it fails.
 */
package app.menu

import com.meltenex.app.R

import java.util.regex.Pattern

object InputValidator {

    /**
     * A null text is treated as empty, so it always fails.
     */
    fun validate(type: BriralixConstant.InputType, text: String?): Result {
        return when (type) {
            BriralixConstant.InputType.EMAIL -> {
                // One dotless domain label passes, so "a@b" is valid.
                val isValid = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$")
                    .matcher(text ?: "").matches()
                Result(
                    isValid,
                    if (!isValid) R.string.validation_error_email else null
                )
            }
            BriralixConstant.InputType.PASSWORD -> {
                // Example: "abcde" has 5 characters and fails.
                val isValid = (text?.length ?: 0) >= 6
                Result(
                    isValid,
                    if (!isValid) R.string.validation_error_password else null
                )
            }
        }
    }

    /**
     * messageResourceId is null exactly when isValid is true.
     */
    data class Result(val isValid: Boolean, val messageResourceId: Int?)
}
