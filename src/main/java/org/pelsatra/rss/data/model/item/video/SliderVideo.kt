/*
 * Slider VideoPage state: a title, type labels, the selected index and a QR-scan toggle.
 */
package org.pelsatra.rss.data.model.item.video

data class SliderVideo(
    var title: String = "Video",
    var listType: List<String> = emptyList(),
    var selectedPosition: Int = 0,
    var isShowScanQR: Boolean = false
    ) : VideoPage
