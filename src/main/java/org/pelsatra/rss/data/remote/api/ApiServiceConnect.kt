/*
 * Account endpoints. Two calls take every request header from a map the caller builds, one
 * exchanges form fields for an access token, and logout puts the session token into the path.
 */
package org.pelsatra.rss.data.remote.api

import okhttp3.ResponseBody

import java.util.HashMap

import org.pelsatra.rss.data.model.pojo.AccessTokenResponse
import org.pelsatra.rss.data.model.pojo.AlloResponse
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse

import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServiceConnect {

    /**
     * No header is fixed here, so any authentication has to be in the caller's map.
     */
    @GET("token/mobile/me")
    suspend fun getCurrentUserInfo(
        @HeaderMap headers: HashMap<String, String>
    ): CurrentUserInfoResponse

    /**
     * The trailing slash after the token is part of the path that is requested.
     */
    @DELETE("api/sessions/logout/{tokenPath}/")
    suspend fun logoutSession(
        @Path("tokenPath") tokenPath: String,
    ): ResponseBody

    /**
     * Each map entry is sent as one form-encoded field of the POST body.
     */
    @FormUrlEncoded
    @POST("oauth/accessToken")
    suspend fun postOauthAccessToken(
        @FieldMap fields: Map<String, String?>
    ): AccessTokenResponse

    @GET("api/mpc/quickcard/balance-coupon-point")
    suspend fun getAlloInfo(
        @HeaderMap headers: HashMap<String, String>
    ): AlloResponse
}
