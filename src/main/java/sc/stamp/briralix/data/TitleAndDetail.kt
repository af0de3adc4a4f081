package sc.stamp.briralix.data

/**
 * A message with an optional title, e.g. the meta of the reset-password response.
 */
data class TitleAndDetail(
    val title: String?,
    val detail: String
)
