package sc.stamp.briralix.data.shopify

/**
 * マルチパストークン
 */
data class MultipassToken(
    val token: String
)
