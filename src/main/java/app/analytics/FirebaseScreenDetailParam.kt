package app.analytics

/**
 * Every field is optional; trackArticleScreen copies each into the screen_view bundle, truncating
 * keyword and title and lowercasing namaKanal.
 */
data class FirebaseScreenDetailParam(
    val kanalId: String? = null,
    val articleId: String? = null,
    val articleType: String? = null,
    val createDate: String? = null,
    val publishDate: String? = null,
    val keyword: String? = null,
    val pageNumber: String? = null,
    val articleDewasa: String? = null,
    val author: String? = null,
    val originalTitle: String? = null,
    val namaKanal: String? = null,
    val pageType: String? = null
) {
    companion object {
        /** The same screen's parameters under the names the shorts page gives them, in field order. */
        operator fun invoke(
            id: String?, idDetail: String?, category: String?, publishDateFull: String?, publishDate: String?,
            tag: String?, source: String?, statusLoggedIn: String?, detail: String?, title: String?,
            channel: String?, contentType: String?,
        ) = FirebaseScreenDetailParam(id, idDetail, category, publishDateFull, publishDate, tag, source,
            statusLoggedIn, detail, title, channel, contentType)
    }
}

/** The detail screen builds its screen_view parameters under this name. */
typealias DetailScreenEvent = FirebaseScreenDetailParam
