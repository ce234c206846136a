/*
 * Holds the parts of one error entry; only code and date may be null.
 */
package org.pelsatra.rss.data.model.pojo

data class ErrorLog(
    val code: Int?,
    val type: String,
    val header: String,
    val detail: String,
    val message: String,
    val date: String?
)
