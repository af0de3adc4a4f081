package sc.stamp.briralix.data

/**
 * Body of the `errors` object of an API error response.
 */
data class ErrorData(
    val title: String?,
    val detail: String?,
    val code: String?,
    val status: String?
) {
    companion object {
        /** Used when the error response has no body. */
        val EMPTY = ErrorData(null, null, null, null)
    }
}
