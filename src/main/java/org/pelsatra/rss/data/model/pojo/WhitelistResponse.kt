/*
 * Whitelist reply with message and status strings plus an optional list of WhitelistItem entries.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WhitelistResponse{

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * Null, not empty, when the data key is absent.
     */
    @SerializedName("data")
    @Expose
    var data: List<WhitelistItem>? = null
}
