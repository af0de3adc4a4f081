/*
 * Bundles client credentials, a uuid and one user identity for a login request, with an optional
 * promoCode that defaults to null; the sealed Data type limits that identity to an email and
 * password or to Facebook account and profile fields.
 */
package sc.stamp.briralix.data.parameter

data class LoginUserParameters(val clientId: String,
                               val clientSecret: String,
                               val uuid: String,
                               val user: Data,
                               val promoCode: String? = null) {
    /**
     * Because Data is sealed, a when over it can cover Email and Facebook without an else branch,
     * and adding another login kind here makes such a when fail to compile until it handles the
     * new case.
     */
    sealed class Data {
        data class Email(val email: String,
                         val password: String): Data()
        data class Facebook(val fbId: String,
                            val fbAccessToken: String,
                            val firstName: String,
                            val lastName: String,
                            val email: String,
                            val birthday: String,
                            val gender: String): Data()
    }
}
