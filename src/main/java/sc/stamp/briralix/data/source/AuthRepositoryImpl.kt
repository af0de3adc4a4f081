/*
 * Exposes auth session state by delegating to AuthDataSource and adding derived checks. Being
 * logged in means a non-empty token, and a Twitter link needs both an access token and a secret.
 * Two time checks compare stored timestamps with the system clock. The expiry is kept in the data
 * source as epoch milliseconds and converted to and from Date here. clearSession resets the whole
 * data source.
 */
package sc.stamp.briralix.data.source

import java.util.Date

class AuthRepositoryImpl(private val dataSource: AuthDataSource) : AuthRepository {
    override val isLoggedIn: Boolean
        get() = !dataSource.token.isNullOrEmpty()

    override var token: String?
        get() = dataSource.token
        set(value) { dataSource.token = value }

    override val isLinkedFacebook: Boolean
        get() = dataSource.isLinkedFacebook

    override val linkedTwitterAccessToken: String?
        get() = dataSource.linkedTwitterAccessToken

    override val linkedTwitterAccessSecret: String?
        get() = dataSource.linkedTwitterAccessSecret

    override val linkedTwitterId: Long
        get() = dataSource.linkedTwitterId

    override val linkedTwitterScreenName: String?
        get() = dataSource.linkedTwitterScreenName

    override val isLinkedTwitter: Boolean
        get() = !linkedTwitterAccessToken.isNullOrEmpty() && !linkedTwitterAccessSecret.isNullOrEmpty()

    override fun updateShopifyWebSessionCreatedAt() {
        // isSpentTimeFromShopifyWebSessionCreated measures elapsed time from this stored
        // millisecond value.
        dataSource.shopifyWebSessionCreatedAtByMultipassToken = System.currentTimeMillis()
    }

    // True once more than 12 hours have passed since the web session was created
    override val isSpentTimeFromShopifyWebSessionCreated: Boolean
        get() = System.currentTimeMillis() - dataSource.shopifyWebSessionCreatedAtByMultipassToken > 43200 * 1000L

    override val isVeldeNorLoginSessionExpired: Boolean
        get() {
            val expirationAt = veldeNorLoginSessionExpirationAt
            // A missing expiry counts as expired. For example, an expiry 1000 ms in the past gives
            // time < now, so the result is true.
            return expirationAt == null || expirationAt.time < System.currentTimeMillis()
        }

    override var identifier: String?
    get() = dataSource.identifier
    set(value) { dataSource.identifier = value }

    override val email: String?
        get() = dataSource.email

    override val uuid: String
        get() = dataSource.uuid

    override var veldeNorLoginSessionExpirationAt: Date?
        get() = dataSource.veldeNorLoginSessionExpirationAt?.let { Date(it) }
        set(value) { dataSource.veldeNorLoginSessionExpirationAt = value?.time }

    override fun clearSession() {
        dataSource.reset()
    }
}
