/*
 * Adapts CheckinApiService to the CheckinDataSource contract. Each method forwards its arguments
 * to the matching API call and passes the Retrofit response through unwrapOrThrow. It then returns
 * the Checkin held in the response's value.
 */
package sc.stamp.briralix.data.source.remote

import app.stamps.unwrapOrThrow
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.base.MetaResponse
import sc.stamp.briralix.data.source.CheckinDataSource

class CheckinRemoteDataSource(private val apiService: CheckinApiService) : CheckinDataSource {

    override suspend fun checkin(parameters: Map<String, String>): Checkin {
        // The cast checks only the MetaResponse class at runtime, because the type argument is
        // erased. A different wrapper type fails here with ClassCastException, while a wrong
        // element type fails only when value is returned as Checkin.
        val response = apiService.checkin(parameters).unwrapOrThrow() as MetaResponse<Checkin>
        return response.value
    }

    override suspend fun checkinTemplate(parameters: Map<String, String>): Checkin {
        val response = apiService.checkinTemplate(parameters).unwrapOrThrow() as MetaResponse<Checkin>
        return response.value
    }

    override suspend fun checkinWithFacebookShare(
        token: String,
        userId: Int,
        album: String
    ): Checkin {
        val response = apiService.checkinWithFacebookShare(token, userId, album).unwrapOrThrow() as MetaResponse<Checkin>
        return response.value
    }

    override suspend fun checkinWithTwitterShare(
        message: String,
        userId: Int,
        albumUrl: String
    ): Checkin {
        val response = apiService.checkinWithTwitterShare(message, userId, albumUrl).unwrapOrThrow() as MetaResponse<Checkin>
        return response.value
    }
}
