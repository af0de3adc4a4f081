/*
 * Validation outcome; getMessage resolves each resource id to text and joins the texts one per
 * line.
 */
package app.stamps

import android.content.Context

data class ValidationResult(
    val isValid: Boolean,
    val messageResourceIds: List<Int>
) {

    fun getMessage(context: Context): String {
        return messageResourceIds.map {
            context.getString(it)
        }.joinToString("\n")
    }
}
