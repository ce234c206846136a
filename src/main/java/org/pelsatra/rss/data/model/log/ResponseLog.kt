/*
 * Holds one logged HTTP response: its time, URL and status code.
 */
package org.pelsatra.rss.data.model.log

import com.google.gson.annotations.SerializedName

data class ResponseLog(
    val time: String,
    val url: String,

    @SerializedName("http_status_code")
    val httpStatusCode: Int,
)
