/*
 * Null-check validator: any non-null target passes with no messages, while null fails with the one
 * configured string resource id.
 */
package app.stamps

class RequiredFieldCheck<T>(
    private val messageResId: Int
) {

    fun validate(target: T?): ValidationResult {
        val valid = target != null
        return ValidationResult(
            messageResourceIds = if (valid) {
                emptyList()
            } else {
                listOf(messageResId)
            },
            isValid = valid
        )
    }
}
