/*
 * Title row of a VideoPage, with a category-selection flag and optional category and program
 * lists.
 */
package org.pelsatra.rss.data.model.item.video

import org.pelsatra.rss.data.model.pojo.DataCategoryVideo
import org.pelsatra.rss.data.model.pojo.DataProgramVideo

data class  TitleVideoPage(
    var title: String = "Terkini",
    var isShowSelectCategory: Boolean = false,
    var listCategoryVideo: List<DataCategoryVideo>? = null,
    var listProgramVideo: List<DataProgramVideo>? = null
) : VideoPage
