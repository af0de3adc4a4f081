/*
 * Carries the data for a user update as one of four variants: login credentials, Facebook
 * credentials, Twitter credentials, or profile fields. For profiles, the secondary constructor and
 * the Builder both fill fields from an existing User. The constructor uses an explicitly passed
 * value ahead of the user's, while the Builder copies every user field and adds only its own
 * password. The Builder's validate call checks the same user and password that build would put
 * into the Profile.
 */
package sc.stamp.briralix.data.parameter

import validation.EmailValidator
import app.stamps.RequiredFieldCheck
import app.stamps.ValidationResult
import com.meltenex.app.R
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender
import java.util.Date

/**
 * Parameters for updating a user.
 */
data class UpdateUserParameters(val user: Data) {

    /**
     * Detailed parameters
     */
    sealed class Data {
        /**
         * Login parameters
         */
        data class Login(val email: String, val password: String) : Data()

        /**
         * Facebook parameters
         */
        data class Facebook(
            val fbId: String,
            val fbAccessToken: String,
            val fbUsername: String
        ) : Data()

        /**
         * Twitter parameters
         */
        data class Twitter(
            val twId: Long,
            val twAccessToken: String,
            val twAccessSecret: String,
            val twScreenName: String
        ) : Data()

        /** Profile parameters */
        data class Profile(
            val firstName: String?,
            val lastName: String?,
            val email: String?,
            val password: String?,
            val birthday: Date?,
            val gender: Gender?,
            val tel: String?,
            val zipCode: String?,
            val address: String?
        ) : Data() {

            /**
             * Profile parameters whose missing values, except the password, are taken from the given user
             */
            constructor(
                user: User,
                firstName: String? = null,
                lastName: String? = null,
                email: String? = null,
                password: String? = null,
                birthday: Date? = null,
                gender: Gender? = null,
                tel: String? = null,
                zipCode: String? = null,
                address: String? = null
            ) : this(
                firstName ?: user.firstName,
                lastName ?: user.lastName,
                email ?: user.email,
                password,
                birthday ?: user.birthday,
                gender ?: user.gender,
                tel ?: user.tel,
                zipCode ?: user.zipCode,
                address ?: user.address
            )

            /**
             * Builds a profile with updating parameters and existing user
             */
            class Builder(
                val user: User,
                val password: String?
            ) {
                // These validators are held in the companion, so every Builder instance shares the
                // same four instances.
                companion object {
                    val EMAIL_VALIDATOR = EmailValidator()
                    /**
                     * Each RequiredFieldCheck carries the string resource id for the message it
                     * reports.
                     */
                    val PASSWORD_VALIDATOR =
                        RequiredFieldCheck<String>(R.string.message_password_is_required)
                    val BIRTHDAY_VALIDATOR =
                        RequiredFieldCheck<Date>(R.string.message_birthday_is_required)
                    val GENDER_VALIDATOR =
                        RequiredFieldCheck<Gender>(R.string.message_gender_is_required)
                }
                // The password is the only value not read from user, so the profile's password is
                // null unless one was given to the Builder.
                fun build(): Profile = Profile(
                    user.firstName, user.lastName, user.email,
                    password, user.birthday, user.gender, user.tel, user.zipCode, user.address
                )

                fun validate(): ValidationResult {
                    // A null password and an empty password both count as not set.
                    val wasPasswordSet = !password.isNullOrEmpty()
                    val wasEmailSet = !user.email.isNullOrEmpty()
                    // The email is checked when either a password or an email is present. For
                    // example, password "x" with an empty user email still validates that empty
                    // email, while a null password and a null email skip the email check and leave
                    // this null.
                    val emailValidationResult =
                        if (wasPasswordSet || wasEmailSet) EMAIL_VALIDATOR.validate(user.email) else null
                    // The password is validated only when it is non-empty.
                    val passwordValidationResult =
                        if (wasPasswordSet) PASSWORD_VALIDATOR.validate(password) else null
                    // Birthday and gender are validated on every call, regardless of password or
                    // email.
                    val birthdayValidationResult = BIRTHDAY_VALIDATOR.validate(user.birthday)
                    val genderValidationResult = GENDER_VALIDATOR.validate(user.gender)

                    // Skipped checks are null and are filtered out, so isValid depends only on the
                    // checks that ran.
                    val isValid = arrayOf(
                        emailValidationResult,
                        passwordValidationResult,
                        birthdayValidationResult,
                        genderValidationResult
                    )
                        .asSequence()
                        .filterNotNull()
                        .all { it.isValid }

                    // Message ids are gathered from every check that ran, not only from failed
                    // ones. They are kept in email, password, birthday, gender order.
                    val messageResourceIds =
                        arrayOf(
                            emailValidationResult,
                            passwordValidationResult,
                            birthdayValidationResult,
                            genderValidationResult
                        )
                            .asSequence()
                            .filterNotNull()
                            .map { it.messageResourceIds }
                            .flatten()
                            .toList()
                    // The overall flag and the combined message ids are returned together in one
                    // ValidationResult.
                    return ValidationResult(isValid, messageResourceIds)
                }
            }
        }
    }
}
