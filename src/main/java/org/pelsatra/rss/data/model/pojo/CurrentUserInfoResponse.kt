/*
 * Receives the current user's profile from a JSON response, with Gson mapping each snake_case key
 * named in @SerializedName onto a mutable field. Every field is nullable and starts as null, so
 * keys missing from the payload stay null rather than taking a default.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CurrentUserInfoResponse : IResponse{

    @SerializedName("age")
    @Expose
    var age: Int? = null

    @SerializedName("avatar")
    @Expose
    var avatar: String? = null

    @SerializedName("bytedance")
    @Expose
    var bytedance: Bytedance? = null

    @SerializedName("completedc")
    @Expose
    var completedc: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("id")
    @Expose
    var id: Long? = null

    /**
     * A nullable Boolean keeps three states: true, false, or null when the key was absent.
     */
    @SerializedName("is_login")
    @Expose
    var is_login: Boolean? = null

    @SerializedName("is_phone_verified")
    @Expose
    var is_phone_verified: Boolean? = null

    @SerializedName("is_verified_acc")
    @Expose
    var is_verified_acc: Boolean? = null

    @SerializedName("is_verify_adult")
    @Expose
    var is_verify_adult: Boolean? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("ngtmdc")
    @Expose
    var ngtmdc: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

}
