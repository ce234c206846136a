/*
 * Value-compared record: a required string id plus five nullable string fields.
 */
package model.room

data class AbTestingBytedanceRoom(
    val id: String,
    val placement: String?,
    val type: String?,
    val url: String?,
    val tracking_rec: String?,
    val src: String?
)
