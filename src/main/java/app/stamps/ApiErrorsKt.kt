package app.stamps

import com.google.gson.Gson
import okhttp3.internal.readBomAsCharset
import retrofit2.Response
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.data.ErrorData
import sc.stamp.briralix.data.base.ErrorResponse

/**
 * Returns the body of a successful response. Otherwise reads the http error response and throws it
 * as [BriralixApiException].
 */
@Suppress("UNCHECKED_CAST")
 fun <T> Response<T>.unwrapOrThrow(): T {
    if (isSuccessful) return body() as T

    val errorBody = errorBody()
    // The source is closed after reading. A byte-order mark overrides the declared charset, and
    // the charset defaults to UTF-8.
    val rawJson = errorBody?.source()?.use {
        val charset = errorBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        it.readString(it.readBomAsCharset(charset))
    }

    // A missing or empty error body maps to ErrorData.EMPTY and is not handed to Gson.
    val errorData = if (rawJson.isNullOrEmpty()) {
        ErrorData.EMPTY
    } else {
        Gson().fromJson(rawJson, ErrorResponse::class.java).data
    }

    throw BriralixApiException(errorData)
}
