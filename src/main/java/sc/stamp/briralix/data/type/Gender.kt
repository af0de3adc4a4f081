/*
 * Models gender with three identities: a numeric code used in JSON, a string resource for display,
 * and an uppercase label for text lookup.
 */
package sc.stamp.briralix.data.type

import android.content.Context

import com.meltenex.app.R

enum class Gender(
    val value: Int,
    val displayValue: Int,
    val label: String
) {
    MALE(0, R.string.briralix_gender_male, label = "MALE"),
    FEMALE(1, R.string.briralix_gender_female, label = "FEMALE"),
    OTHER(2, R.string.briralix_gender_other, label = "OTHER");

    fun getLocalizedDisplayValue(context: Context): String = context.getString(displayValue)

    companion object {
        // Numeric lookup, so any code outside 0..2, such as 5, yields OTHER.
        fun from(value: Int) = values().find { it.value == value } ?: OTHER

        // Case-insensitive label match, so "female" finds FEMALE, while null or unknown text gives
        // null.
        fun fromOrNull(labelValue: String?): Gender? {
            return values().find {
                it.label.equals(other = labelValue, ignoreCase = true)
            }
        }

        fun from(labelValue: String?): Gender {
            val matchedGender = fromOrNull(labelValue)
            return matchedGender ?: OTHER
        }
    }
}
