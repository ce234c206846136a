package app.ui.tagpopular

/**
 * Every field except modelId may be null.
 */
data class TagPopularModel
    (
    @JvmField val modelId: Int,
    @JvmField val canalId: String?,
    @JvmField val position: Int?,
    @JvmField val tagList: ArrayList<String>?
)
