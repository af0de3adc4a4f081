/*
 * Checks an address with Android's email pattern and returns a ValidationResult carrying one error
 * message resource when it fails.
 */
package validation

import android.util.Patterns
import app.stamps.ValidationResult
import com.meltenex.app.R

class EmailValidator {
    /**
     * Fails for a missing, empty or malformed address.
     */
    fun validate(target: String?): ValidationResult {
        // The empty check short-circuits, so null never reaches the matcher.
        val valid = !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
        return ValidationResult(
            isValid = valid,
            messageResourceIds = if (valid) emptyList() else listOf(R.string.validation_error_email)
        )
    }
}
