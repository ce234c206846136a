package app.shorts

import org.pelsatra.rss.data.model.item.explore.VerticalVideo

/** The shorts screen as its presenter sees it: shows the loaded shorts. */
interface ArticleFragment {
    fun showVideo(video: VerticalVideo)
}
