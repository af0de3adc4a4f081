package sc.stamp.briralix.data

/**
 * A banner image with an optional link target. Not Parcelable, like MiniAppMeta, which holds it.
 */
data class Banner(
    val imageUrl: String?,
    val url: String?
)
