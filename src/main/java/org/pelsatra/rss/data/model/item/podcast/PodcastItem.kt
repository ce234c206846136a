/*
 * Holds one podcast record decoded by Gson, with each property bound to its JSON key through
 * @SerializedName and typed as text or an integer.
 */
package org.pelsatra.rss.data.model.item.podcast

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null; the
 * publish date stays an unparsed string.
 */
data class PodcastItem(
    @SerializedName("idpodcast")
    val idpodcast: Int? = null,

    @SerializedName("strdescpodcast")
    val strdescpodcast: String? = null,

    @SerializedName("strsite")
    val strsite: String? = null,

    @SerializedName("strurlpodcast")
    val strurlpodcast: String? = null,

    @SerializedName("strnmpodcast")
    val strnmpodcast: String? = null,

    @SerializedName("siteid")
    val siteid: Int? = null,

    @SerializedName("intflagpublish")
    val intflagpublish: String? = null,

    @SerializedName("chrdeletepodcast")
    val chrdeletepodcast: Int? = null,

    @SerializedName("intidkanal")
    val intidkanal: Int? = null,

    @SerializedName("dtpublishpodcast")
    val dtpublishpodcast: String? = null,

    @SerializedName("strimagepodcast")
    val strimagepodcast: String? = null
)
