/*
 * Registers a device token by POSTing it to user_devices as the form-encoded field named token.
 * The response body is typed Unit and is not read.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeviceTokenApiService {
    @FormUrlEncoded
    @POST("user_devices")
    suspend fun set(@Field("token") token: String): Response<Unit>
}
