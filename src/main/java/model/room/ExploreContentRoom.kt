/*
 * Value-compared record with a required Int id, a nullable Int actionType and ten nullable
 * strings.
 */
package model.room

data class ExploreContentRoom(
    val id: Int,
    val itemId: String?,
    val title: String?,
    val description: String?,
    val layout: String?,
    val contentType: String?,
    val position: String?,
    val sort: String?,
    val actionType: Int?,
    val tags: String?,
    val url: String?,
    val ctaText: String?
)
