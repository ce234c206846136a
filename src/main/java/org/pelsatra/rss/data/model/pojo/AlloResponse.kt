/*
 * Gson model of a response that wraps a status flag, a message and a data block whose balance,
 * coupon and point sections are each optional.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * data and message are declared non-null, but Gson fills fields reflectively and does not check
 * Kotlin nullability.
 */
data class AlloResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean
) {
    /**
     * Each section defaults to null, so a response may carry any subset of them.
     */
    data class Data(
        @SerializedName("balance") val balance: Balance? = null,
        @SerializedName("coupon") val coupon: Coupon? = null,
        @SerializedName("point") val point: Point? = null
    ) {
        /**
         * alloStatus reads the JSON key status inside balance, which is separate from the
         * top-level status flag.
         */
        data class Balance(
            @SerializedName("allo_balance") val alloBalance: Long,
            @SerializedName("is_active") val isActive: Boolean,
            @SerializedName("allo_secure_page") val alloSecurePage: String,
            @SerializedName("allo_level") val alloLevel: String,
            @SerializedName("status") val alloStatus: Boolean
        )

        data class Coupon(
            @SerializedName("total_mpc_coupon") val totalMpcCoupon: Int,
            @SerializedName("coupon_secure_page") val couponSecurePage: String
        )

        data class Point(
            @SerializedName("secure_link") val secureLink: String,
            @SerializedName("total_mpc_point") val totalMpcPoint: Int
        )
    }
}
