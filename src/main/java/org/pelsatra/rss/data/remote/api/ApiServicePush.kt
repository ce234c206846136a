/*
 * Push notification endpoints, most keyed by a token in the path: verify, list, register,
 * unregister and track opens. The register and track calls are form-encoded, so each @Field
 * argument becomes one form field. unregisterToken returns Response<Unit>, which lets the caller
 * check the status while no body is parsed.
 */
package org.pelsatra.rss.data.remote.api

import okhttp3.ResponseBody

import org.pelsatra.rss.data.model.pojo.EmptyResponse
import org.pelsatra.rss.data.model.pojo.ListNotifResponseItem
import org.pelsatra.rss.data.model.request.VerifyNotificationRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServicePush {
    @POST("verify")
    suspend fun verifyPushNotif(
        @Body
        body: VerifyNotificationRequest
    ): ResponseBody

    /**
     * day is added as a query parameter after the token path, and the reply is a bare JSON array.
     */
    @GET("list/{tokenPath}/")
    suspend fun getNotificationList(
        @Path("tokenPath") tokenPath: String,
        @Query("day") day: Int
    ): List<ListNotifResponseItem>

    @DELETE("media/{tokenPath}/")
    suspend fun unregisterToken(
        @Path("tokenPath") tokenPath: String
    ): Response<Unit>

    @PUT("media/{tokenPath}/")
    @JvmSuppressWildcards
    @FormUrlEncoded
    suspend fun registerToken(
        @Path("tokenPath") tokenPath: String,
        @Field("token") registrationToken: String?,
        @Field("user") userId: String?,
        @Field("device") deviceName: String?,
        @Field("application") applicationId: String?,
        @Field("sessionid") sessionId: String,
        @Field("uv") uv: String
    ): ResponseBody

    /**
     * Uses POST and sends no user field, unlike the PUT that registerToken sends to the same path.
     */
    @POST("media/{tokenPath}/")
    @JvmSuppressWildcards
    @FormUrlEncoded
    suspend fun registerGuestToken(
        @Path("tokenPath") tokenPath: String,
        @Field("token") registrationToken: String?,
        @Field("device") deviceName: String?,
        @Field("application") applicationId: String?,
        @Field("sessionid") sessionId: String,
        @Field("uv") uv: String
    ): ResponseBody

    /**
     * platformId is an Int, which Retrofit sends as its string form in the form body.
     */
    @POST("app_open/")
    @JvmSuppressWildcards
    @FormUrlEncoded
    suspend fun trackOpenPushNotif(
        @Field("app") applicationId: String?,
        @Field("id") articleId: String?,
        @Field("token") registrationToken: String?,
        @Field("platform") platformId: Int
    ): EmptyResponse
}
