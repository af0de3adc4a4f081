/*
 * Holds the payload for creating a user: client credentials, a uuid, an optional promo code and
 * user data in one of several shapes. Full data is gathered through a Builder whose nullable
 * fields mirror partly filled input. validate reports which required fields are missing, and build
 * or buildOrThrow produce a Full value once birthday and gender are present. The validators sit in
 * the companion object, so all builders share them.
 */
package sc.stamp.briralix.data.parameter

import validation.EmailValidator
import app.stamps.RequiredFieldCheck
import app.stamps.ValidationResult
import com.meltenex.app.R
import sc.stamp.briralix.data.type.Gender
import java.util.Date

data class CreateUserParameters(
    val clientId: String,
    val clientSecret: String,
    val uuid: String,
    val user: Data,
    val promoCode: String? = null
) {

    sealed class Data {

        data class Full(
            val email: String?,
            val password: String?,
            val birthday: Date,
            val gender: Gender,
            val lastName: String? = null,
            val firstName: String? = null
        ) : Data() {

            /**
             * Every field is nullable so that incomplete input can be held and checked before a
             * Full value exists.
             */
            class Builder(
                val email: String?,
                val password: String?,
                val birthday: Date?,
                val gender: Gender?,
                val lastName: String?,
                val firstName: String?
            ) {

                companion object {

                    val EMAIL_VALIDATOR = EmailValidator()

                    val PASSWORD_VALIDATOR =
                        RequiredFieldCheck<String>(R.string.message_password_is_required)

                    val BIRTHDAY_VALIDATOR =
                        RequiredFieldCheck<Date>(R.string.message_birthday_is_required)

                    val GENDER_VALIDATOR =
                        RequiredFieldCheck<Gender>(R.string.message_gender_is_required)

                }

                /**
                 * Throws an IllegalStateException with no message whenever build returns null,
                 * that is, when birthday or gender is missing.
                 */
                fun buildOrThrow() = build() ?: throw IllegalStateException()

                /**
                 * Only birthday and gender decide whether a Full is built; email and password pass
                 * through as given, so this does not depend on validate having passed.
                 */
                fun build() = if (birthday != null && gender != null)
                    Full(
                        email,
                        password,
                        birthday,
                        gender,
                        lastName,
                        firstName
                    )
                else
                    null

                fun validate(isGuest: Boolean): ValidationResult {
                    // Email and password are only checked when requested or when either has been entered
                    val isFull = isGuest || email.isNullOrEmpty().not() || password.isNullOrEmpty().not()
                    // Skipped email and password checks add null and are dropped by filterNotNull.
                    // For example, with isGuest false and both fields empty, only birthday and
                    // gender are checked.
                    val results = listOf(
                        if (isFull) EMAIL_VALIDATOR.validate(email) else null,
                        if (isFull) PASSWORD_VALIDATOR.validate(password) else null,
                        BIRTHDAY_VALIDATOR.validate(birthday),
                        GENDER_VALIDATOR.validate(gender)
                    )
                        .filterNotNull()
                    // The result is valid only if every applied check passed, and it merges their
                    // messages in email, password, birthday, gender order.
                    return ValidationResult(
                        isValid = results.all(ValidationResult::isValid),
                        messageResourceIds = results.flatMap(ValidationResult::messageResourceIds)
                    )
                }

            }
        }

        data class Facebook(
            val fbId: String,
            val fbAccessToken: String,
            val firstName: String,
            val lastName: String,
            val email: String,
            val birthday: String,
            val gender: String
        ) : Data()

        data class Simple(
            val birthday: Date,
            val gender: Gender
        ) : Data()

        data class Shopify(
            val email: String,
            val password: String,
            val birthday: Date?,
            val gender: Gender?
        )

    }

}
