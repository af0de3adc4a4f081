package sc.stamp.briralix.data

/**
 * A shop of a topic: the API answers it in the same shape as [Shop].
 */
typealias TopicShop = Shop
