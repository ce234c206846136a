/*
 * Value-compared search record: required Int id, nullable keyword and Long timestamp.
 */
package model.room

data class SearchHistory(
    val id: Int,
    val keyword: String?,
    val timestamp: Long?
)
