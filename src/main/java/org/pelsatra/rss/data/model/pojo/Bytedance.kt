/*
 * Maps three JSON string fields, uid, gender and age, through Gson, with age kept as text.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class Bytedance(
    @SerializedName("uid") val uid: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("age") val age: String
)
