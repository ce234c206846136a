package download

/**
 * A download a page asked for while the storage permission was still missing: it is started once
 * the permission is granted.
 */
data class WebViewDownloadListenerModel(
    val url: String,
    val contentDisposition: String?,
    val mimeType: String?
)
