/*
 * Gson-mapped token response implementing IResponse; every field is nullable and starts as null,
 * so keys absent from the JSON stay null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessTokenResponse : IResponse {

    @SerializedName("accessToken") @Expose var accessToken: String? = null
    @SerializedName("refreshToken") @Expose var refreshToken: String? = null
    @SerializedName("expired") @Expose var expired: Long? = null
    @SerializedName("status") @Expose var status: String? = null
    @SerializedName("newSessionId") @Expose var newSessionId: String? = null

}
