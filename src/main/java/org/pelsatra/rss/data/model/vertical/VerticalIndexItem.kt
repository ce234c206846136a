/*
 * One vertical tab entry read from snake_case keys; every parameter has a default, so keys missing
 * from the JSON keep their defaults.
 */
package org.pelsatra.rss.data.model.vertical

import com.google.gson.annotations.SerializedName

data class VerticalIndexItem(
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("tab_name")
    val tabName: String = "",
    val keyword: String = ""
)
