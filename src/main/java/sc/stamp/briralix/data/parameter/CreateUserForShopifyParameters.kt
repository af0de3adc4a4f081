/*
 * Immutable holder for five user-creation inputs; only migrationToken may be null.
 */
package sc.stamp.briralix.data.parameter

data class CreateUserForShopifyParameters(
    val shopDomain: String,
    val ecIdentifier: String,
    val digest: String,
    val uuid: String,
    val migrationToken: String?
)
