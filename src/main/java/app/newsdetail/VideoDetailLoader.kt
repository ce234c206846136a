/*
 * Fetches a video's detail from the repository and copies its fields into a new RssDaoItem. It
 * stores that item, tracks it, and shows it on the main thread. If any step throws, it shows the
 * caller's item with id "0" and the error flag instead.
 */
package app.newsdetail

import app.util3.TextUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.DataDetailVideo
import org.pelsatra.rss.data.model.pojo.VideoNewResponse
import org.pelsatra.rss.data.model.pojo.VideosDataResponse
import java.util.ArrayList

suspend fun getDetailVideo(
    presenter: NewsDetailPagerPresenter,
    infoVideoId: String,
    infoVideoItemDao: RssDaoItem,
    type: String,
    infoVideoAppType: Int
) {
    try {
        val videoResponse: VideoNewResponse =
            presenter.videoRepository.getVideoDetail(infoVideoId)
        val dataResponse: VideosDataResponse? = videoResponse.data
        val dataDetail: DataDetailVideo? = dataResponse?.videoDetail

        val item = RssDaoItem()
        // A loaded item gets id "1", while the failure path marks the passed item "0".
        item.id = "1"
        item.title = dataDetail?.title
        item.imageURL = dataDetail?.image
        item.cover = dataDetail?.image
        item.videoURL = dataDetail?.smil
        // statusVideo is copied only when present, so otherwise the item keeps its default.
        if (dataDetail?.statusVideo != null) item.status_video =
            dataDetail.statusVideo

        item.embedVideo = dataDetail?.embed
        item.news_id = dataDetail?.id
        item.pubDate = dataDetail?.datePublished
        item.pubTimestamp = dataDetail?.datePublishedTimestamp
        // The dash pattern is the source and the slash pattern the target, so publish_original
        // holds the slash form of datePublished.
        val originalDate = TextUtils2.reformatDate(
            dataDetail?.datePublished,
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss"
        )
        item.publish_original = originalDate
        item.URL = dataDetail?.url
        item.imageURL = dataDetail?.image
        item.cover = dataDetail?.image
        item.description = dataDetail?.resume
        item.resume = dataDetail?.resume
        item.reporter = dataDetail?.reporter
        item.penulis = dataDetail?.kameramen
        item.editor = dataDetail?.kameramen
        item.kanalId = dataDetail?.programId
        item.kanal = dataDetail?.programName
        item.kanalParentId = dataDetail?.categoryId
        item.kanalParent = dataDetail?.categoryName

        // A missing duration is stored as 0.
        val durationInt: Int = dataDetail?.duration ?: 0
        item.duration = durationInt
        item.duration_pretty = dataDetail?.durationPretty
        // The page type comes from the caller's item, not from the response.
        item.app_page_type = infoVideoItemDao.app_page_type

        // related videos converted to items, empty when there are none
        val infoRelatedVideo =
            presenter.videoRepository.run { dataDetail?.related?.map { it.toRssDaoItem() }?.toList() ?: emptyList() }

        // Only the first four related items are kept, so six related become four, and none
        // serializes to "[]".
        val infoRelatedVideosDao = infoRelatedVideo.take(4)
        item.related_video = presenter.gson.toJson(ArrayList(infoRelatedVideosDao))

        // The item is saved under the given type before tracking and display.
        presenter.newsDetailLoader.newsStore.upsertNews(item, type)
        // An app type of 13 tracks an article view and a deep link labelled with the title. An app
        // type of 4 tracks only the fixed push label. Other values track nothing.
        if (infoVideoAppType == 13) {
            NewsDetailPagerPresenter.trackArticleView(presenter, item)
        }
        if (infoVideoAppType == 13 || infoVideoAppType == 4) {
            val deeplinkLabel = if (infoVideoAppType == 4) "klik push notification" else item.title
            NewsDetailPagerPresenter.trackDeepLink(presenter, deeplinkLabel)
        }

        // The view is touched only on the main dispatcher, and false marks a successful load.
        withContext(Dispatchers.Main) {
            presenter.showArticle(item, false)

        }
    } catch (exception: Exception) {
        // The fallback runs only while a view is attached; otherwise the error is dropped.
        withContext(Dispatchers.Main) {
            if (presenter.isViewAttached()) {
                (presenter.view as ArticleView?)?.reload()
                (presenter.view as ArticleView?)?.setShareUrl(exception.message)
                infoVideoItemDao.id = "0"
                presenter.showArticle(infoVideoItemDao, true)
            }
        }
    }
}
