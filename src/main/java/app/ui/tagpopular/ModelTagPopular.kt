package app.ui.tagpopular

/**
 * Every field except id may be null.
 */
data class ModelTagPopular
    (
    val id: Int,
    val canalId: String?,
    val position: Int?,
    val tagList: ArrayList<String>?
)
