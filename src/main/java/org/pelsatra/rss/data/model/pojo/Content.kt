/*
 * Maps a JSON object with keys kuis, poling and survey to three strings.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("kuis")
    val kuis: String,
    @SerializedName("poling")
    val poling: String,
    @SerializedName("survey")
    val survey: String
)
