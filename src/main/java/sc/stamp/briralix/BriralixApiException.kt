package sc.stamp.briralix

import sc.stamp.briralix.data.ErrorData

/**
 * A non-2xx answer of the app's API, carrying the error body that the server sent.
 */
class BriralixApiException(val errorData: ErrorData) : Exception(errorData.detail ?: errorData.title)
