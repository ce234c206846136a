/*
 * Describes a box of short videos that can sit in explore, video and index lists, carrying its id,
 * type, title, loaded items and an optional Resource result. Equality, hashing and the text form
 * all cover the same six properties.
 */
package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.index_list.IndexListPage
import org.pelsatra.rss.data.model.item.video.VideoPage
import org.pelsatra.rss.data.model.pojo.DataShorts

data class VerticalVideo(
    var boxId: String = "",
    override var boxType: Int = 1,
    var items: MutableList<DataShorts> = mutableListOf(),
    var titleBox: String = "",
    var isMiniShorts: Boolean = false,
    var result: Resource<List<DataShorts>>? = null
) : ExplorePage, VideoPage, IndexListPage {
    override fun hashCode(): Int {
        // Named result1 because result is a property here; every field feeds the 31-multiplier
        // chain, and a null result contributes 0.
        var result1 = boxId.hashCode()
        result1 = 31 * result1 + boxType
        result1 = 31 * result1 + items.hashCode()
        result1 = 31 * result1 + titleBox.hashCode()
        result1 = 31 * result1 + isMiniShorts.hashCode()
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "VerticalVideo(boxId=$boxId, boxType=$boxType, items=$items, titleBox=$titleBox, isMiniShorts=$isMiniShorts, result=$result)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalVideo) return false

        if (boxId != other.boxId) return false
        if (boxType != other.boxType) return false
        // List equality compares elements in order, so two boxes holding the same shorts in a
        // different order are unequal.
        if (items != other.items) return false
        if (titleBox != other.titleBox) return false
        if (isMiniShorts != other.isMiniShorts) return false
        if (result != other.result) return false

        return true
    }
}
