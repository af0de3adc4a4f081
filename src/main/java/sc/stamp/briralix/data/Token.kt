package sc.stamp.briralix.data

import sc.stamp.briralix.data.stores_ec.VeldeNorShopSid

/**
 * Meta of the login / user-creation responses.
 */
data class Token(
    val token: String?,
    val isUserFound: Boolean,
    val isSocialPlusUserFound: Boolean,
    val socialPlusUserId: String?,
    val veldeNorShopSid: VeldeNorShopSid?
)
