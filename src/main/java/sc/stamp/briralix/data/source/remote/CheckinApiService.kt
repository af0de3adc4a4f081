/*
 * Retrofit endpoints that post a check-in as a form-encoded body and read the resulting Checkin
 * from a MetaResponse. Three variants share the user_checkins path and differ only in the fields
 * they send, while the template variant posts to tmpl/user_checkins.
 */
package sc.stamp.briralix.data.source.remote

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.base.MetaResponse

interface CheckinApiService {
    @FormUrlEncoded
    @POST("user_checkins")
    suspend fun checkin(@FieldMap fields: Map<String, String>): Response<MetaResponse<Checkin>>

    @FormUrlEncoded
    @POST("tmpl/user_checkins")
    suspend fun checkinTemplate(@FieldMap fields: Map<String, String>): Response<MetaResponse<Checkin>>

    @FormUrlEncoded
    @POST("user_checkins")
    suspend fun checkinWithTwitterShare(@Field("shop_barcode_id") shopBarcodeId: String,
                                        @Field("checkin_type") type: Int,
                                        @Field("tw_post_id") tweetId: String): Response<MetaResponse<Checkin>>

    @FormUrlEncoded
    @POST("user_checkins")
    suspend fun checkinWithFacebookShare(@Field("shop_barcode_id") shopBarcodeId: String,
                                         @Field("checkin_type") type: Int,
                                         @Field("fb_post_id") postId: String): Response<MetaResponse<Checkin>>
}
