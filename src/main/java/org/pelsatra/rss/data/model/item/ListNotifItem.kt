package org.pelsatra.rss.data.model.item

/**
 * One stored push notification (table tableNotif); the property names are the column names.
 */
data class ListNotifItem(
    val id: String,
    val title: String,
    val created_date: String,
    val url: String,
    val content: String,
    val type_id: Int,
    val type: String?,
    val image: String?,
    val channel_logo: String?,
    val channel_name: String?
)
