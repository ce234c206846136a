/*
 * Parcelable holder for a list of most-commented RSS items, empty by default.
 */
package org.pelsatra.rss.data.model.item.diskusi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.pelsatra.rss.data.model.item.RssDaoItem

@Parcelize
data class ArticleDiskusi(
    var listMostCommented: List<RssDaoItem> = emptyList()
): Parcelable
