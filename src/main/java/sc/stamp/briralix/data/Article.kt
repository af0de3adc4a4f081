package sc.stamp.briralix.data

/**
 * One article of a home article group. url is handed to HomeViewModel.openUrl on click, which
 * ignores an empty string.
 */
data class Article(
    val title: String,
    val label: String,
    val description: String?,
    val imageUrl: String?,
    val url: String
)
