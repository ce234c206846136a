package org.pelsatra.rss.data.model.item

/** A titled box of videos placed between the items of the video feed ("Video Pilihan", "Video Terpopuler"). */
class MenuVideoBoxItem {
    var title: String? = null
    var videoList: List<NewsFeedVideoItem>? = null
}
