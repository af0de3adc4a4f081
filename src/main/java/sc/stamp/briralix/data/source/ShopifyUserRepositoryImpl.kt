/*
 * Runs each ShopifyUserDataSource call on an IO dispatcher and turns thrown exceptions into Result
 * values with runCatching. Creating a user gets its uuid from authDataSource and, on success,
 * stores the response through saveSession from SessionManageable; logout clears that state through
 * deleteSession.
 */
package sc.stamp.briralix.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.parameter.CreateUserForShopifyParameters
import sc.stamp.briralix.data.parameter.shopify.MultipassTokenParameters

/**
 * A repository to handle user for shopify authentication.
 */
class ShopifyUserRepositoryImpl(
    private val userDataSource: ShopifyUserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ShopifyUserRepository, SessionManageable {

    override suspend fun create(
        shopifyShopDomain: String,
        customerId: String,
        digest: String,
        migrationToken: String?
    ) = withContext(ioDispatcher) {
        // The uuid comes from authDataSource at call time rather than from the caller.
        val p = CreateUserForShopifyParameters(
            shopifyShopDomain,
            customerId,
            digest,
            authDataSource.getUuid(),
            migrationToken
        )
        runCatching {
            userDataSource.create(p)
        }.onSuccess {
            // The session is saved only when creation succeeds; a failure leaves the stored
            // session untouched and comes back inside the Result.
            saveSession(it)
        }
    }

    override suspend fun createMultipassToken(redirectUrl: String) =
        withContext(ioDispatcher) {
            val p = MultipassTokenParameters(redirectUrl)
            runCatching { userDataSource.createMultipassToken(p) }
        }

    override suspend fun getMigrationToken() = withContext(ioDispatcher) {
        runCatching { userDataSource.getMigrationToken() }
    }

    override fun logout() {
        deleteSession()
    }
}
