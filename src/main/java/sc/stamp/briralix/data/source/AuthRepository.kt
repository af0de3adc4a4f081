/*
 * Declares the session the app reads and changes: token, identifier, e-mail, device uuid, linked
 * Facebook and Twitter accounts, and web session times with their expiry checks, plus
 * clearSession.
 */
package sc.stamp.briralix.data.source

import java.util.Date

interface AuthRepository {
    val isLoggedIn: Boolean
    var token: String?
    val isLinkedFacebook: Boolean
    val linkedTwitterAccessToken: String?
    val linkedTwitterAccessSecret: String?
    val linkedTwitterId: Long
    val linkedTwitterScreenName: String?
    val isLinkedTwitter: Boolean
    fun updateShopifyWebSessionCreatedAt()
    val isSpentTimeFromShopifyWebSessionCreated: Boolean
    val isVeldeNorLoginSessionExpired: Boolean
    var identifier: String?
    val email: String?
    val uuid: String
    var veldeNorLoginSessionExpirationAt: Date?
    fun clearSession()
}
