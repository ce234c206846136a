/*
 * Holds one tag string; tag stays null when "tag" is absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class PopularTagItem(

    @SerializedName("tag")
    val tag: String? = null
)
