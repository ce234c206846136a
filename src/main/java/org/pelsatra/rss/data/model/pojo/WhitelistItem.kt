/*
 * Mutable name and url pair read by Gson; both start as empty strings.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WhitelistItem {

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("url")
    @Expose
    var url: String = ""
}
